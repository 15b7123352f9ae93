package unnamed;

import com.bradania.licensing.LicensePropertyManager;

//Controller to call the purchase product (WhereToBuyDialog class)

public class PurchaseProductController extends LicenseServiceBase {

    public PurchaseProductController() {
    }

    public void purchaseProduct() {
        try
        {
            // The dialog is only constructed here and not kept. A PurchaseException is swallowed,
            // so the caller never sees a failure.
            new WhereToBuyDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), 
            	LicensePropertyManager.getInstance().getProductProperties().getPurchaseURL());
        }
        catch (PurchaseException e)
        {
        	//Caught all the purchase exception here
        }
        
    }
}
