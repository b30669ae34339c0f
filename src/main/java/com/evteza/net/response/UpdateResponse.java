/*
 * Parses an update-check reply into a type and a code. For a non-zero code it also reads an error
 * message, package name, size and version. Type and code are kept in fields private to this class,
 * and the overridden getType, setType, getCode, setCode and message accessors use those fields
 * once super.parse has run.
 */
package com.evteza.net.response;

import com.evteza.net.BaseResponse;

import org.json.JSONObject;

public final class UpdateResponse extends BaseResponse
{

    public UpdateResponse()
    {
    }

    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public void setCode(int code)
    {
        this.code = code;
    }

    @Override
    public void setType(String type)
    {
        this.type = type;
    }

    @Override
    public void parse(JSONObject json)
    {
        super.parse(json);
        try
        {
            type = json.getString("type");
            code = json.getInt("succ");
            // a non-zero code carries the new package details
            if (0 != code)
            {
                // emsg is read first in this branch, so if it is missing the package, size and
                // version are never read, and a zero code leaves all three unset.
                errorMessage = json.getString("emsg");
                newPackage = json.getString("new-package");
                size = json.getInt("size");
                newVersion = json.getString("new-version");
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

    public String getNewPackage()
    {
        return newPackage;
    }

    public String getNewVersion()
    {
        return newVersion;
    }

    private String type;
    private int code;
    private String errorMessage;
    private String newPackage;
    private int size;
    private String newVersion;
}
