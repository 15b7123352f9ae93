package com.bradania.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Runs construct() on a background daemon thread, then finished() once on the event thread, also
 * when construct throws or the timeout runs out.
 */
public abstract class SwingWorker
{
	private Thread thread;
	private boolean finishing;

	public SwingWorker()
	{
	}

	public abstract Object construct() throws Exception;

	/**
	 * Called on the event thread after construct; does nothing unless overridden.
	 */
	public void finished()
	{
	}

	/**
	 * Milliseconds construct may run before the thread is interrupted and finished is called
	 * without waiting for it; 0 means no timeout.
	 */
	public long getTimeout()
	{
		return 0;
	}

	public void start()
	{
		thread = new Thread(new Runnable() {
			public void run()
			{
				try
				{
					construct();
				}
				catch (InterruptedException e)
				{
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					finish();
				}
			}
		}, getClass().getName());
		thread.setDaemon(true);
		thread.start();
		if (getTimeout() > 0)
		{
			Timer timer = new Timer((int) Math.min(getTimeout(), Integer.MAX_VALUE), new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					if (!isFinishing())
					{
						interrupt();
						finish();
					}
				}
			});
			timer.setRepeats(false);
			timer.start();
		}
	}

	public void interrupt()
	{
		Thread t = thread;
		if (t != null)
		{
			t.interrupt();
		}
	}

	private synchronized boolean isFinishing()
	{
		return finishing;
	}

	/**
	 * Queues finished on the event thread the first time only.
	 */
	private synchronized void finish()
	{
		if (!finishing)
		{
			finishing = true;
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					finished();
				}
			});
		}
	}
}
