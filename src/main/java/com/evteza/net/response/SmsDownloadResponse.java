/*
 * Parses an SMS download reply, taking the smscontent and downurl strings only when succ is zero.
 * No error text is read for other codes, and getCode and setCode are overridden onto this class's
 * private code field.
 */
package com.evteza.net.response;

import com.evteza.net.BaseResponse;

import org.json.JSONObject;

public final class SmsDownloadResponse extends BaseResponse
{

    public SmsDownloadResponse()
    {
    }

    @Override
    public void setCode(int code)
    {
        this.code = code;
    }

    @Override
    public void parse(JSONObject json)
    {
        super.parse(json);
        try
        {
            code = json.getInt("succ");
            if (0 == code)
            {
                smsContent = json.getString("smscontent");
                downloadUrl = json.getString("downurl");
            }
        }
        catch (Exception exception)
        {
            // Errors are printed and dropped, so a missing downurl still leaves smsContent set.
            exception.printStackTrace();
        }
    }

    @Override
    public int getCode()
    {
        return code;
    }

    public String getSmsContent()
    {
        return smsContent;
    }

    public String getDownloadUrl()
    {
        return downloadUrl;
    }

    private int code;
    private String smsContent;
    private String downloadUrl;
}
