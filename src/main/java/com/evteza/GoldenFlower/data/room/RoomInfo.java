package com.evteza.GoldenFlower.data.room;

/**
 * One room of the settings file: its index, id, name, the activity that shows it and its
 * server's address.
 */
public final class RoomInfo {
	private final int roomIndex;
	private final long id;
	private final String name;
	private final String activity;
	private final String ip;
	private final int port;

	public RoomInfo(int roomIndex, long id, String name, String activity, String ip, int port) {
		this.roomIndex = roomIndex;
		this.id = id;
		this.name = name;
		this.activity = activity;
		this.ip = ip;
		this.port = port;
	}

	public int getRoomIndex() {
		return roomIndex;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getActivity() {
		return activity;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}
}
