package com.evteza.stub;

/**
 * Stand-in for the game servers' player record: one account with its balances and profile. The
 * hall and the rooms read and write it; balance changes are synchronized.
 */
public class StubPlayer {
	private final int id;

	private final String nickName;

	private final int gender;

	private final String token;

	private int level = 1;

	private long coins;

	private int gems;

	private int[] fans = new int[0];

	int win;

	int lose;

	int egg;

	int flower;

	int car;

	int house;

	int ship;

	String sign = "";

	String location;

	public StubPlayer(int id, String nickName, int gender, String token, long coins, int gems) {
		this.id = id;
		this.nickName = nickName;
		this.gender = gender;
		this.token = token;
		this.coins = coins;
		this.gems = gems;
	}

	public int getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public int getGender() {
		return gender;
	}

	public String getToken() {
		return token;
	}

	public synchronized int getLevel() {
		return level;
	}

	public synchronized void setLevel(int level) {
		this.level = level;
	}

	public synchronized long getCoins() {
		return coins;
	}

	public synchronized void setCoins(long coins) {
		this.coins = coins;
	}

	public synchronized int getGems() {
		return gems;
	}

	public synchronized void setGems(int gems) {
		this.gems = gems;
	}

	/** Takes amount from the coins; false (and nothing taken) when they are short. */
	public synchronized boolean takeCoins(long amount) {
		if (amount < 0 || coins < amount) {
			return false;
		}
		coins -= amount;
		return true;
	}

	/** Takes amount from the gems; false (and nothing taken) when they are short. */
	public synchronized boolean takeGems(int amount) {
		if (amount < 0 || gems < amount) {
			return false;
		}
		gems -= amount;
		return true;
	}

	public synchronized int[] getFans() {
		return fans.clone();
	}

	public synchronized void setFans(int... fans) {
		this.fans = fans.clone();
	}
}
