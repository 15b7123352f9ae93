/*
 * Decides whether the internet is reachable by trying an HTTPS connection to three public sites in
 * turn. isConnected runs that check on a single-thread executor and blocks until it finishes, so
 * any failure comes back as false and not as an exception. main prints the result.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class InternetConnectivityChecker {
	public static boolean isConnected() {
		final ExecutorService executor = Executors.newSingleThreadExecutor();
		final Future<Boolean> future = executor.submit(new Callable<Boolean>() {
			
			public Boolean call() throws Exception {
				try {
					return checkConnectivity();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The executor shuts itself down once its only task ends, whatever the
					// outcome.
					executor.shutdownNow();
				}
				return false;
			}
		});
		
		try {
			// get has no timeout, so the caller waits for every attempt and pause to finish.
			return future.get();
		} catch (InterruptedException | ExecutionException e) {
			return false;
		}
		
	}
 
 public static boolean checkConnectivity() {
	
		String[] urls = {"https://www.google.com", "https://www.apple.com/", "https://www.microsoft.com"};
		URL url;
		// The first site that connects returns true. Each failure, including the last, is followed
		// by a 400 ms pause, so three failures add 1200 ms.
		for(int i = 0; i < urls.length; i++){
			try{
				url = new URL(urls[i]);
				URLConnection connection = url.openConnection();
				connection.connect();
				((HttpURLConnection) connection).disconnect();
				System.out.println(urls[i]);
				return true;
		    }catch(Exception e){
		    	try {
					Thread.sleep(400);
				} catch (InterruptedException e1) {
					e1.printStackTrace(); 
					// An interrupt during the pause ends the check with false instead of trying
					// the remaining sites.
					return false; 
				} 
		        continue;
		    }
		}
 
  return false;  
 }
 
	public static void main(String[] args){

		try{
			System.out.println(isConnected());
		}catch(ConnectivityException e){
		   
		}

	}

}
