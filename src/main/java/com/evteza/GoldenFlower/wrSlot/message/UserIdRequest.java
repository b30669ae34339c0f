/*
 * Serialises a body holding only the current user's id. The id is taken from GameApplication at
 * construction, and the handler reuses this class for several requests by changing only the
 * message id.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 *
 * 只包含了user id
 *
 */
public final class UserIdRequest extends Packet
{
    private int userId = 0;
    
    public UserIdRequest()
    {
        // The id is captured once, so a change in GameApplication after construction is not
        // reflected in toBytes.
        userId = GameApplication.getInstance().getUserId();
    }
	@Override
	public final byte[] toBytes() 
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			out.write(ByteUtils.int2Bytes(userId, 2));
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		return out.toByteArray();
	}
	

}
