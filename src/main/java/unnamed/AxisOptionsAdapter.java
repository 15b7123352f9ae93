/*
 * Wraps an Apache Axis2 client Options object so a username and password can be set on it. Each
 * setter does nothing when the wrapped options are null.
 */
package unnamed;

import org.apache.axis2.client.Options;

public class AxisOptionsAdapter
{        
    private Options options;

    public AxisOptionsAdapter(Options options)
    {
        this.options = options;            
    }
    
    public void setUsername(String username)
    {        
        if(options != null)
        {
            options.setUserName(username);
        }        
    }   
    
    public void setPassword(String password)
    {
        if(options != null)
        {
            options.setPassword(password);
        }        
    }    
}
