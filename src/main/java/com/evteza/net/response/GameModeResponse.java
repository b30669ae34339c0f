/*
 * Parses a game-mode reply. On a zero succ code it takes gold, win gold, the free-mode flag, tips
 * and alert; on any other code it takes only emsg. The code and message live in this class's own
 * private fields, and getCode, setCode, getErrorMessage and setErrorMessage are overridden to use
 * them, so the values stored by parse are the ones the getters return.
 */
package com.evteza.net.response;

import com.evteza.net.BaseResponse;

import org.json.JSONObject;

public final class GameModeResponse extends BaseResponse
{

    public GameModeResponse()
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
                winGold = json.getInt("wingold");
                freeMode = json.getBoolean("free-mode");
                tips = json.getString("tips");
                alert = json.getString("alert");
            } else
            {
                errorMessage = json.getString("emsg");
            }
        }
        catch (Exception exception)
        {
            // Parse errors are printed and dropped, and fields after the first missing key keep
            // their earlier values: with gold present but wingold missing, gold is set and winGold
            // stays 0 on a fresh object.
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

    public int getWinGold()
    {
        return winGold;
    }

    public boolean isFreeMode()
    {
        return freeMode;
    }

    public String getTips()
    {
        return tips;
    }

    public String getAlert()
    {
        return alert;
    }

    private int code;
    private int gold;
    private int winGold;
    private boolean freeMode;
    private String tips;
    private String alert;
    private String errorMessage;
}
