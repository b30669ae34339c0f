/*
 * Parses a gold balance reply into gold, goldbar and goldbarplace when succ is zero, or into emsg
 * otherwise. The code and error message sit in private fields of this class, which the overridden
 * getters and setters read and write, so setCode(5) followed by getCode() returns 5.
 */
package com.evteza.net.response;

import com.evteza.net.BaseResponse;

import org.json.JSONObject;

public final class GoldBalanceResponse extends BaseResponse
{

    public GoldBalanceResponse()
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
            // Exceptions are printed and swallowed, leaving any field not yet read at its prior
            // value.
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
