/*
 * Turns a gold query reply into gold, goldbar and goldbarplace counts on a zero succ code, or into
 * the emsg text on any other code. The result code and message are kept in fields private to this
 * class, and the overridden accessors read and write those fields.
 */
package com.evteza.net.response;

import com.evteza.net.BaseResponse;

import org.json.JSONObject;

public final class GoldQueryResponse extends BaseResponse
{

    public GoldQueryResponse()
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
            // The code is stored before the branch, so getCode reports it even if a later key is
            // missing and the catch below swallows the error.
            code = json.getInt("succ");
            if (0 == code)
            {
                gold = json.getInt("gold");
                goldbar = json.getInt("goldbar");
                goldbarPlace = json.getInt("goldbarplace");
            } else
            {
                errorMessage = json.getString("emsg");
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public int getCode()
    {
        return code;
    }

    @Override
    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    @Override
    public String getErrorMessage()
    {
        return errorMessage;
    }

    public int getGold()
    {
        return gold;
    }

    public int getGoldbar()
    {
        return goldbar;
    }

    public int getGoldbarPlace()
    {
        return goldbarPlace;
    }

    private int code;
    private int gold;
    private int goldbar;
    private int goldbarPlace;
    private String errorMessage;
}
