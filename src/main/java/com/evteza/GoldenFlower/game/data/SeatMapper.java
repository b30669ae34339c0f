/*
 * All state is static: setSeats fills it and the two lookups read it. Before any setSeats call the
 * player array is empty, so getPlayer returns null.
 */
package com.evteza.GoldenFlower.game.data;

import com.evteza.GoldenFlower.game.TablePlayer;

/**
 * Maps server seats to local seats, turning the table so the local player sits at local seat 0,
 * and finds a seated player by id.
 */
public final class SeatMapper {
	private static int mySeat;

	private static TablePlayer[] players = new TablePlayer[0];

	/**
	 * myServerSeat is the local player's server seat; seated holds the players by local seat.
	 */
	public static void setSeats(int myServerSeat, TablePlayer[] seated) {
		mySeat = myServerSeat;
		players = seated;
	}

	public static int toLocalSeat(int serverSeat) {
		// Adding 5 keeps the sum non-negative for seats 0-4. With mySeat 3, server seat 1 gives (1
		// - 3 + 5) % 5 = 3.
		return (serverSeat - mySeat + 5) % 5;
	}

	/**
	 * Returns null when no seated player has this id.
	 */
	public static TablePlayer getPlayer(int playerId) {
		for (TablePlayer player : players) {
			if (player.getId() == playerId) {
				return player;
			}
		}
		return null;
	}
}
