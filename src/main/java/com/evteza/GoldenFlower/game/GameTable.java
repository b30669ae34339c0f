package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.game.data.SeatMapper;
import com.evteza.GoldenFlower.game.data.TablePlayers;

/**
 * The table behind GameActivity.getGame(): its state, the five players by local seat (seat 0 is
 * the local player, whose info holds the own chips), the sound effects, the operate panel and the
 * net manager that sends the table's commands.
 */
public final class GameTable {
    private GameState state = GameState.STATE_LOADING;
    private TablePlayer[] players = new TablePlayer[5];
    private GameSoundPlayer effects;
    private OperatePanel operatePanel;
    private GameNetManager sender;

    public GameTable(GameActivity gameActivity) {
        for (int i = 0; i < 5; i++) {
            this.players[i] = new TablePlayer();
        }
        this.effects = new GameSoundPlayer(gameActivity);
        this.operatePanel = new OperatePanel(gameActivity);
        this.sender = new GameNetManager(gameActivity);
    }

    public final GameState getState() {
        return this.state;
    }

    public final TablePlayer getMyInfo() {
        return this.players[0];
    }

    public final GameSoundPlayer getEffects() {
        return this.effects;
    }

    public final GameNetManager getSender() {
        return this.sender;
    }

    public final OperatePanel getOperatePanel() {
        return this.operatePanel;
    }

    public final GameTable getPlayers() {
        return this;
    }

    public final TablePlayer getPlayer(int localSeat) {
        return this.players[localSeat];
    }

    /**
     * Seats a new round's players, turning the table so the player with userId sits at local
     * seat 0, and gives the local player the operate panel with peeking enabled.
     */
    final void onTablePlayers(TablePlayers table, int userId) {
        int mySeat = 0;
        for (int i = 0; i < 5; i++) {
            if (table.getId(i) == userId) {
                mySeat = i;
            }
        }
        SeatMapper.setSeats(mySeat, this.players);
        for (int i = 0; i < 5; i++) {
            this.players[SeatMapper.toLocalSeat(i)].set(table.getId(i), table.getNickName(i), table.getChips(i), table.isInGame(i));
        }
        this.state = GameState.STATE_SITDOWN;
        this.operatePanel.setState(OperateState.STATE_MY_OPERATE);
        this.operatePanel.setButtonEnabled(5, true);
    }

    final void release() {
        this.effects.release();
        this.sender.release();
    }
}
