/*
 * Talks to the served license tracker web service, which records registrations, checkouts,
 * checkins and borrows per user and feature. getInstance keeps one client and replaces it when the
 * server name in the client-server properties changes, and each client builds its stub from that
 * name. Each call fills a request object with the user name, the feature name, and the machine
 * name or an epoch-millisecond timestamp, then sends it. A RemoteException is caught and turned
 * into a default result: false, null, -1, or nothing for void calls.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Objects;

import javax.xml.rpc.ServiceException;

import org.apache.axis2.AxisFault;

public class ServedLicenseTrackerClient
{
    /**
     * The cached client is replaced, not updated, when the server name changes, so a caller still
     * holding the old object keeps using the old server.
     */
    private static ServedLicenseTrackerClient instance = null;
    private LicensingServiceStub2 trackerService;
    /**
     * The server name the stub was built for; getInstance compares it with the current setting.
     */
    private String machineName;
    private String serverName;
    
    private ServedLicenseTrackerClient() throws AxisFault
    {
        try {
            // The local canonical host name is sent with checkouts and borrows. If the local host
            // cannot be resolved, the literal Unknown is sent instead.
            machineName = InetAddress.getLocalHost().getCanonicalHostName();
        } catch (UnknownHostException e) {
            machineName = "Unknown";
        }
        
        // The URL is https, then the server name, then the tracker service path with the wsdl
        // query.
        StringBuilder sb = new StringBuilder();
        
        sb.append("https").append("://");
        serverName = LicensePropertyManager.getInstance().getClientServerProperties().getServerName();
        sb.append(serverName);
        sb.append("/ServedLicenseTracker/ServedLicenseTrackerService.asmx?wsdl");
        
        trackerService = new LicensingServiceStub2(sb.toString());
    }
    
    public static ServedLicenseTrackerClient getInstance() throws AxisFault 
    {
        // Created on the first call, and again once the server settings name another server.
        if (instance == null || !Objects.equals(instance.serverName, LicensePropertyManager.getInstance().getClientServerProperties().getServerName()))
            instance = new ServedLicenseTrackerClient();
        return instance;
    }
    
    public boolean canConnectToServer() throws ServiceException, MalformedURLException {
    	boolean status=false;
    	// The guard and the stub URL both take the server name from the client-server properties.
    	// Without a name, it returns false and makes no call. A RemoteException also gives false.
    	if(LicensePropertyManager.getInstance().getClientServerProperties().getServerName()!=null)
        {
        	try{
        		status = trackerService.canConnectToServer(new CanConnectToServer()).getCanConnectToServerResult();
        	}
        	catch(RemoteException ex){
        		
        	}
        }
        return status; 
    }
    
    public boolean hasRegistered()
    {
        try {
            HasUserRegistered query = new HasUserRegistered();
            // Asks about the operating system user from user.name, not a passed name. A false
            // result covers both an unregistered user and a failed call.
            query.setUserName(System.getProperty("user.name"));
            return trackerService.hasUserRegistered(query).getHasUserRegisteredResult();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        return false;
    }

    public boolean register(String username, String fname,
            String lname, String phone, String email,
            String extra) 
    {
        boolean status = true;
        try {
            GetNewServedLicenseUser newUserQuery = new GetNewServedLicenseUser();

            // The server supplies a new user object, which is filled in and sent back in a
            // separate add call; extra is stored as the user's project.
            ServedLicenseUser user = trackerService.getNewServedLicenseUser(newUserQuery).getGetNewServedLicenseUserResult();
            user.setUserName(username);
            user.setFirstName(fname);
            user.setLastName(lname);
            user.setPhoneNumber(phone);
            user.setEmailAddress(email);
            user.setProject(extra);
            
            AddServedLicenseUser query = new AddServedLicenseUser();
            query.setUser(user);
            
            // The add call's response is ignored, so true means only that neither remote call
            // threw.
            trackerService.addServedLicenseUser(query);
        } catch (RemoteException e) {
            status = false;
            e.printStackTrace();
        }
        return status;
    }

    public void checkOut(String username, String feature)
    {
        try {
            CheckOut query = new CheckOut();
            query.setUserName(username);
            query.setMachineName(this.machineName);
            query.setFeatureName(feature);
            // Times are epoch milliseconds from the local clock.
            query.setTimeOfCheckout(new Date().getTime());
            trackerService.checkOut(query);         
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void checkIn(String username, String feature)
    {
        try {
            // Check-in sends no machine name, unlike checkOut and borrow.
            CheckIn query = new CheckIn();
            query.setUserName(username);
            query.setFeatureName(feature);
            query.setTimeOfCheckin(new Date().getTime());
            trackerService.checkIn(query);          
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void borrow(String username, String feature, String fulfillmentID)
    {
        try {
            Borrow query = new Borrow();
            query.setUserName(username);
            query.setMachineName(this.machineName);
            query.setFeatureName(feature);
            query.setFulfillmentID(fulfillmentID);
            query.setTimeOfBorrow(new Date().getTime());
            trackerService.borrow(query);           
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public String getFulfillmentIDForUserAndFeature(String username, String feature)
    {
        GetFulfillmentIDForUserAndFeatureResponse response = null;
        try {
            GetFulfillmentIDForUserAndFeature request = new GetFulfillmentIDForUserAndFeature();
            request.setUserName(username);
            request.setFeatureName(feature);
            response = trackerService.getFulfillmentIDForUserAndFeature(request);          
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // No response when the server call failed
        if (response == null)
            return null;
        return response.getGetFulfillmentIDForUserAndFeatureResult();
    }

    public void returnBorrow(String username, String feature)
    {
        try {
            ReturnBorrow query = new ReturnBorrow();
            query.setUserName(username);
            query.setFeatureName(feature);
            query.setTimeOfReturn(new Date().getTime());
            trackerService.returnBorrow(query);         
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean canCheckout()
    {
        try {
            CanUserCheckOutFeature query = new CanUserCheckOutFeature();
            // canCheckout, canBorrow and getBorrowDays all ask about the current OS user and the
            // licensable feature from the product properties.
            query.setUserName(System.getProperty("user.name"));
            query.setFeatureName(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getFeatureName());
            return trackerService.canUserCheckOutFeature(query).getCanUserCheckOutFeatureResult();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        return false;
    }

    public boolean canBorrow()
    {
        try {
            CanUserBorrowFeature query = new CanUserBorrowFeature();
            query.setUserName(System.getProperty("user.name"));
            query.setFeatureName(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getFeatureName());
            return trackerService.canUserBorrowFeature(query).getCanUserBorrowFeatureResult();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        return false;
    }

    public int getBorrowDays()
    {
        try {
            GetDaysUserCanBorrowFeature query = new GetDaysUserCanBorrowFeature();
            query.setUserName(System.getProperty("user.name"));
            query.setFeatureName(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getFeatureName());
            return trackerService.getDaysUserCanBorrowFeature(query).getGetDaysUserCanBorrowFeatureResult();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        // -1 marks a failed remote call.
        return -1;
    }
}
