// Stand-in for the live SDK's play list reply model (the real SDK is not available).
package com.fenberix.live.sdk.interfaces.logic.model;

public class GetPlayListResp {
}
