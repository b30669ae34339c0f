/*
 * Parses a slot spin reply. On a zero succ code it copies the three pokers values into a byte
 * array, then reads luckPoker, pokerType, gold and slid; any other code reads only emsg. The poker
 * copy has its own try block, so a bad pokers entry is logged and the remaining keys are still
 * read, while a missing key elsewhere is printed by the outer catch.
 */
package com.evteza.net.response;

import com.evteza.GoldenFlower.util.Logger;
import com.evteza.net.BaseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SlotResultResponse extends BaseResponse
{

    public SlotResultResponse()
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
                JSONArray jarray = json.getJSONArray("pokers");
                // The array is allocated before the length check, so a pokers list whose length is
                // not 3 leaves all three entries at 0 rather than null.
                pokers = new byte[3];
                try
                {
                    if (3 == jarray.length())
                    {
                        for (int i = 0; i < 3; i++)
                        {
                            // The cast keeps the low 8 bits, so 300 would be stored as 44 and 200
                            // as -56.
                            pokers[i] = (byte)jarray.getInt(i);
                        }

                    }
                }
                catch (Exception exception)
                {
                    Logger.log("Slot", "-- 解析扑克数据错误");
                }
                luckPoker = json.getInt("luckPoker");
                pokerType = json.getInt("pokerType");
                gold = json.getInt("gold");
                slid = json.getString("slid");
            } else
            {
                errorMessage = json.getString("emsg");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * index must be 0 to 2. Before a successful parse pokers is null and this throws.
     */
    public byte getPoker(int index)
    {
        return pokers[index];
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

    public int getLuckPoker()
    {
        return luckPoker;
    }

    public int getPokerType()
    {
        return pokerType;
    }

    public int getGold()
    {
        return gold;
    }

    public String getSlid()
    {
        return slid;
    }

    private int code;
    private byte pokers[];
    private int luckPoker;
    private int pokerType;
    private int gold;
    private String slid;
    private String errorMessage;
}
