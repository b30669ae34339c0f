/*
 * Parses a user profile reply into identity fields, currency counts, dj item counts, profile text,
 * game statistics, gift counts and up to three fans with their nicknames. The type and succ code
 * go through the BaseResponse setters, and a non-zero code returns before any profile field is
 * touched. Sign, contact and location get fixed default texts when absent. The two fan arrays are
 * rebuilt and filled entry by entry until three are read or an entry fails.
 */
package com.evteza.net.response;

import com.evteza.GoldenFlower.AppUtils;
import com.evteza.net.BaseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserInfoResponse extends BaseResponse {
	private int userId = 0; /* 用户ID */
	private int feeGrade = 0;
	private String loginAccount = null; /* 账号 */
	private int loginPlatform = 0; /* 登录平台 */
	private String nickname = null; /* 昵称 */
	private String birthday = null; /* 生日 */
	private int gender = 0; /* 性别 */
	private int experience = 0; /* 经验值 */
	private int laud = 0; /* 赞次数 */
	private int laudTopPlace = 0; /* 赞排行榜位置 */
	private int gold = 0;
	private int exchangeTicket = 0; /* 兑换券 */
	private int gem = 0; /* 宝石 */
	private String sign = null; /* 签名 */
	private String contact = null; /* 联系方式 */
	private String location = null; /* 位置 */
	private int[] fans; /* 3个收藏用户 */
	private String[] fansNick; /* 3收藏用户昵称 */
	private int maxWinGold = 0;
	private int win = 0; /* 赢数据 */
	private int lose = 0; /* los数据 */
	private int flee = 0; /* flee数据 */
	private int egg = 0; /* 鸡蛋个数 */
	private int flower = 0; /* 鲜花个数 */
	private int car = 0; /* 汽车个数 */
	private int house = 0; /* 别墅个数 */
	private int ship = 0; /* 游艇个数 */

	// 用户道具
	private int djHuanpai = 0;
	private int djX4 = 0;
	private int djX8 = 0;
	private int djJinbi = 0;

	public int getFlower() {

		return flower;
	}

	public int getCar() {
		{

			return car;
		}

	}

	public int getHouse() {
		return house;
	}

	public int getShip() {

		return ship;
	}

	public int getDjHuanpai() {
		return djHuanpai;
	}

	public int getDjX4() {
		return djX4;
	}

	public int getDjX8() {
		return djX8;
	}

	public int getDjJinbi() {
		return djJinbi;
	}

	public UserInfoResponse() {
		// Because both arrays are allocated here, getFans and getFansNick return three-slot arrays
		// of zeros and nulls even when parse stops early or the code is non-zero.
		fans = new int[3];
		fansNick = new String[3];
	}

	@Override
	public void parse(JSONObject json) {
		super.parse(json);
		int i;
		try {
			setType(json.getString("type"));
			setCode(json.getInt("succ"));
			if (0 != getCode()) {
				// Returning here leaves every field at its initial value and sets no error
				// message.
				return;
			}

			userId = json.getInt("UserID");
			feeGrade = json.getInt("FeeGrade");
			loginAccount = json.getString("LoginAccount");
			loginPlatform = json.getInt("LoginPlatform");
			nickname = json.getString("nickname");
			birthday = json.getString("birthday");
			gender = json.getInt("gender");
			laud = json.getInt("laud");
			laudTopPlace = json.getInt("laudTopPlace");
			gold = json.getInt("gold");
			experience = json.getInt("Experience");
			exchangeTicket = json.getInt("exchangeTicket");
			gem = json.getInt("gem");

			// These four are read through AppUtils.getJsonInt instead of json.getInt, so how a
			// missing key is handled depends on that helper.
			djHuanpai = AppUtils.getJsonInt(json, "dj-huanpai");
			djX4 = AppUtils.getJsonInt(json, "dj-x4");
			djX8 = AppUtils.getJsonInt(json, "dj-x8");
			djJinbi = AppUtils.getJsonInt(json, "dj-jinbi");

			// has is checked first, so getString is not called for a missing key; an empty string
			// also falls back to the fixed default text.
			if (!json.has("sign") || json.getString("sign").equals("")) {
				sign = "这家伙很屌丝，什么都没留下！";
			} else {
				sign =json.getString("sign");
			}
			
			if (!json.has("contact") || json.getString("contact").equals("")) {
				contact = "这家伙很屌丝，什么都没留下！";
			} else {
				contact =json.getString("contact");
			}
			
			// Only absence is checked here, so an empty location string is kept as it is.
			if (json.has("location"))
			{
				location = json.getString("location");
			}
			else 
			{
				location = "未知城市";
			}
			maxWinGold = json.getInt("MaxWinGold");
			win = json.getInt("win");
			lose = json.getInt("los");
			flee = json.getInt("flee");
			egg = json.getInt("egg");
			flower = json.getInt("flower");
			car = json.getInt("car");
			house = json.getInt("house");
			ship = json.getInt("ship");

			i = 0;
			JSONArray jarray = json.getJSONArray("fans");
			fans = new int[3];
			// read up to 3 entries, stopping at the first missing or invalid one
			do {
				try {
					// Each pass stores one entry, and continue jumps to the i < 3 test, while a
					// throw breaks out; with fans [5, 7] the array ends as {5, 7, 0}.
					fans[i] = jarray.getInt(i);
					i++;
					continue;
				} catch (Exception exception) {
				}
				break;
			} while (i < 3);

			// If fansNick is missing, getJSONArray throws before the new array is made, so the
			// earlier array stays in place.
			jarray = json.getJSONArray("fansNick");
			fansNick = new String[3];
			i = 0;
			do {
				try {
					// A list ["a"] fills slot 0 and leaves slots 1 and 2 null.
					fansNick[i] = jarray.getString(i);
					i++;
					continue;
				} catch (Exception exception) {
				}
				break;
			} while (i < 3);
		} catch (Exception e) {
			// Any exception here stops parsing, so fields after the failing key, including the fan
			// arrays, keep their earlier values.
			e.printStackTrace();
		}
	}

	public int getUserId() {
		return userId;
	}

	public int getFeeGrade() {
		return feeGrade;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public int getLoginPlatform() {
		return loginPlatform;
	}

	public String getNickname() {
		return nickname;
	}

	public String getBirthday() {
		return birthday;
	}

	public int getGender() {
		return gender;
	}

	public int getExperience() {
		return experience;
	}

	public int getLaud() {
		return laud;
	}

	public int getLaudTopPlace() {
		return laudTopPlace;
	}

	public int getGold() {
		return gold;
	}

	public int getExchangeTicket() {
		return exchangeTicket;
	}

	public int getGem() {
		return gem;
	}

	public String getSign() {
		return sign;
	}

	public String getContact() {
		return contact;
	}

	public String getLocation() {
		return location;
	}

	public int[] getFans() {
		// The field itself is returned, so a caller writing to the array changes the array this
		// object holds.
		return fans;
	}

	public String[] getFansNick() {
		return fansNick;
	}

	public int getMaxWinGold() {
		return maxWinGold;
	}

	public int getWin() {
		return win;
	}

	public int getLose() {
		return lose;
	}

	public int getFlee() {
		return flee;
	}

	public int getEgg() {
		return egg;
	}
}
