/*
 * Parses a purchase reply. A zero succ code gives the new gold and gem counts and a transaction
 * id; any other code gives emsg plus a fixed transactionId text. The code and message accessors
 * are overridden onto private fields of this class.
 */
package com.evteza.net.response;

import com.evteza.net.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseResponse extends BaseResponse
{

    public PurchaseResponse()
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
                gem = json.getInt("gem");
                transactionId = json.getString("transactionId");
            } else
            {
                // On failure the id is set only after emsg is read, so a failure reply with no
                // emsg leaves transactionId null on a fresh object.
                errorMessage = json.getString("emsg");
                // placeholder value on failure
                transactionId = "transactionId";
            }
        }
        catch (JSONException jsonexception)
        {
            // Only JSONException is caught here; any other exception thrown while parsing reaches
            // the caller.
            jsonexception.printStackTrace();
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

    public int getGem()
    {
        return gem;
    }

    public String getTransactionId()
    {
        return transactionId;
    }

    private int gold;
    private int gem;
    private String errorMessage;
    private int code;
    private String transactionId;
}
