/*
 * Copies one input stream to several output streams on a thread that the constructor starts. Each
 * chunk it reads is written to every target while the target list is locked, so addTarget can add
 * outputs during copying. Outputs whose write throws are closed and dropped. At end of stream or
 * on a read error, the remaining outputs and the input are closed.
 */
package dalnetix.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Vector;

public class Splitter extends Thread
{
	InputStream in;
	Vector targets;
	Vector reap;
	public Splitter(InputStream is, Vector outs)
	{
		targets = new Vector();
		reap = new Vector();
		System.out.println("New Splitter!");
		in = is;
		System.out.println("in: " + in);
		for(Iterator i = outs.iterator(); i.hasNext();)
		{
			OutputStream out = (OutputStream) i.next();
			addTarget(out);
		}
		// The targets from outs are added before the thread starts, so they receive the first
		// chunk.
		start();
	}
	
	public void addTarget(OutputStream out)
	{
		System.out.println("adding target");
		synchronized(targets)
		{
			targets.add(out);
		}
		System.out.println("added target");
	}
	
	public void run()
	{
		System.out.println("run()");
		// Each write passes at most two bytes. For example, a 5-byte input could go out as 2, 2
		// and 1.
		byte[] buffer = new byte[2];
		int nread = 0;
		int nwritten = 0;
		
		System.out.println("reading");
		try
		{
			for(nread = in.read(buffer); nread != -1;)
			{
				synchronized(targets)
				{
					for(Iterator i = targets.iterator(); i.hasNext();)
					{
						OutputStream out = (OutputStream) i.next();
						try
						{
							out.write(buffer, 0, nread);
						}
						catch(Exception e)
						{
							// Removal waits for the reap loop, because removing during iteration
							// would break the Vector iterator.
							reap.add(out);
						}
					}
					// drop targets that failed to accept the data
					for(Iterator i = reap.iterator(); i.hasNext();)
					{
						OutputStream out = (OutputStream) i.next();
						targets.remove(out);
						try
						{
							out.close();
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
					reap = new Vector();
					// This read happens while the lock is held, so addTarget blocks until it
					// returns.
					nread = in.read(buffer);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return;
		}
		finally
		{
			// Runs on end of stream or error; targets dropped after failed writes were closed then.
			for(Iterator i = targets.iterator(); i.hasNext();)
			{
				OutputStream out = (OutputStream) i.next();
				try
				{
					out.close();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			try
			{
				in.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
