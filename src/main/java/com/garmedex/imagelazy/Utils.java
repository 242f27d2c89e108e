/*
 * Copies an input stream into an output stream in 1024-byte chunks until the stream reports its
 * end.
 */
package com.garmedex.imagelazy;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
	public static void copyStream(InputStream is, OutputStream os)
	{
		try {
			final int buffer_size=1024;
			byte[] bytes=new byte[buffer_size];
			for(;;)
			{
				int count=is.read(bytes, 0, buffer_size);

				if(count==-1)
					break;

				// Writes only the count actually read, which can be less than the buffer size.
				os.write(bytes, 0, count);
			}
		}
		catch(Exception ex)
		{
			System.out.println("HATA : "+ex.toString());
		}
	}
}
