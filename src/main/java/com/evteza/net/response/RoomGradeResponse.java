/*
 * Parses a room grade reply. A zero succ code yields max wager, grade tip, level and gem, and emsg
 * is read afterwards in every case. The code and message live in private fields behind overridden
 * accessors.
 */
package com.evteza.net.response;

import com.evteza.net.BaseResponse;

import org.json.JSONObject;

public final class RoomGradeResponse extends BaseResponse
{

    public RoomGradeResponse()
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
            // A non-zero code skips straight to emsg, leaving maxWager, gradeTip, level and gem
            // untouched.
            if (0 == code)
            {
                // The four success keys come before emsg, so if any of them is missing the catch
                // skips emsg too and errorMessage stays unset.
                maxWager = json.getInt("maxWager");
                gradeTip = json.getString("gradeTip");
                level = json.getInt("level");
                gem = json.getInt("gem");
            }
            // the message is read whatever the result code
            errorMessage = json.getString("emsg");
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

    public int getMaxWager()
    {
        return maxWager;
    }

    public String getGradeTip()
    {
        return gradeTip;
    }

    public int getLevel()
    {
        return level;
    }

    public int getGem()
    {
        return gem;
    }

    private int code;
    private int maxWager;
    private int level;
    private String gradeTip;
    private String errorMessage;
    private int gem;
}
