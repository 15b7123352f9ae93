/*
 * Sets and checks setuid root permission on an installed licensing service binary, in both cases
 * by running a bash command and reading its merged stdout and stderr. changeFNPServicePermission
 * runs sudo chmod 4755, watches the output for sudo's password prompt, writes the supplied
 * password, then clears the array. verifyFNPServicePermission runs ls -la and looks for the setuid
 * mode string. Any exception is logged and the method returns false.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;

public class FnpPermissionManager {

	  
	  /**
	   * Returns false only when an exception is thrown; any run that reaches the end of the output
	   * returns true, and the process exit status is never read.
	   */
	  public boolean changeFNPServicePermission(char[] pwd){
		  try {
		        Process process = new ProcessBuilder(
		                "/bin/bash",  // use bash to let bash parse the password; then pipe it to sudo;. So far only 'sudo -S pwd' works well 
		                "-c",
		                "/usr/bin/sudo -S chmod 4755 /Library/Application\\ Support/FLEXnet\\ Publisher/Service/11.16.4//FNPLicensingService 2>&1"     //redirect stderror to stdout. Also add 2>&1 to make bash echo everything back
		              ).start();       
		        OutputStreamWriter os = new OutputStreamWriter(process.getOutputStream());
		        InputStreamReader in = new InputStreamReader(process.getInputStream());
		        int count = 0;
		        char[] buffer = new char[1024];
		        // Reads until the process closes its output; zero-length reads are skipped instead
		        // of being treated as the end.
		        while ((count = in.read(buffer, 0, 1024)) != -1) {
		            if (count == 0) {
		                continue;
		            }
		            String out = String.valueOf(buffer, 0, count);
		            System.out.println(out);
		            // The prompt is matched within a single chunk, so a "Password:" split across
		            // two reads would not trigger the reply.
		            if (out.contains("Password:")) {
		            	EpLogger.getInstance().createLogger(this.getClass().getName()).info("user input admin pwd -> change permssion");
		            	os.write(pwd);
		                // sudo -S reads the password as a line from stdin, so without the newline
		                // it would keep waiting.
		                os.write('\n');//very important!!!
		                os.flush();
		                // The caller's array is zeroed after the write, so the same char[] cannot
		                // be used for a second attempt.
		                Arrays.fill(pwd, '\0');
		            } 
		        }
		    } catch (IOException e) {
		    	EpLogger.getInstance().createLogger(this.getClass().getName()).error("IOException while changing FNPLicensingService permission to run by root: "+e);  
		    	return false;
		    } catch (Exception e) {
		    	EpLogger.getInstance().createLogger(this.getClass().getName()).error("Exception while changing FNPLicensingService permission to run by root: "+e);    	
		        return false;
		    }
		  EpLogger.getInstance().createLogger(this.getClass().getName()).info("change permission action reached end");
		  return true;
	  }

	  public boolean verifyFNPServicePermission(){
		  // Only the first chunk of the listing is checked for the setuid permission bits.
		  try {
		        Process process = new ProcessBuilder(
		                "/bin/bash",
		                "-c",
		                "ls -la  /Library/Application\\ Support/FLEXnet\\ Publisher/Service/11.16.4//FNPLicensingService 2>&1"     //redirect stderror to stdout
		              ).start();    
		        InputStreamReader in = new InputStreamReader(process.getInputStream());
		        int count = 0;
		        char[] buffer = new char[1024];
		        while ((count = in.read(buffer, 0, 1024)) != -1) {
		            if (count == 0) {
		                continue;
		            }
		            String out = String.valueOf(buffer, 0, count);
		            System.out.println(out);
		            // "rwsr-xr-x" is how ls renders mode 4755, the mode the change method sets.
		            if (out.contains("rwsr-xr-x")) {
		            	EpLogger.getInstance().createLogger(this.getClass().getName()).info("FNPService permission verified - GOOD");
		                return true;
		            }else{
		            	// Any first chunk that lacks the mode string returns false at once,
		            	// without reading further.
		            	return false;
		            }
		        }
		    } catch (IOException e) {
		    	EpLogger.getInstance().createLogger(this.getClass().getName()).error("IOException while verifying FNPLicensingService permission to run by root: "+e);  
		    	return false;
		    } catch (Exception e) {
		    	EpLogger.getInstance().createLogger(this.getClass().getName()).error("Exception while verifying FNPLicensingService permission to run by root: "+e);    	
		        return false;
		    }

		  // Reached only when the command produced no output at all.
		  return false;
	  }
	  
	  
}
