package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.data.room.RoomInfo;
import com.evteza.GoldenFlower.game.data.ChipResult;
import com.evteza.GoldenFlower.game.data.FriendAdded;
import com.evteza.GoldenFlower.game.data.GameCommand;
import com.evteza.GoldenFlower.game.data.GrabInfo;
import com.evteza.GoldenFlower.game.data.PeekResult;
import com.evteza.GoldenFlower.game.data.SeatMapper;
import com.evteza.GoldenFlower.game.data.TablePlayers;
import com.evteza.GoldenFlower.util.Logger;
import com.evteza.net.Connection;
import com.evteza.net.NetListener;
import com.evteza.net.NetManager;
import com.evteza.net.Packet;
import com.evteza.net.SocketState;

/**
 * The table's connection: sends the table commands (sit down, grab, skip, peek) and hands the
 * table's messages to the screen's parts.
 */
public final class GameNetManager implements NetListener {
    private static final String TAG = "gamePlay";
    private static final byte CMD_SIT = 1;
    private static final byte CMD_PEEK = 48;
    private GameActivity activity;
    private int connectId;
    private Connection connection;

    public GameNetManager(GameActivity gameActivity) {
        this.activity = gameActivity;
        NetManager.getInstance().addListener(this);
        NetManager.getInstance().registerPacket(TablePlayers.ID, TablePlayers.class);
        NetManager.getInstance().registerPacket(GrabInfo.ID, GrabInfo.class);
        NetManager.getInstance().registerPacket(ChipResult.ID, ChipResult.class);
        NetManager.getInstance().registerPacket(FriendAdded.ID, FriendAdded.class);
        NetManager.getInstance().registerPacket(PeekResult.ID, PeekResult.class);
        RoomInfo room = GameApplication.getInstance().getRoom(GameActivity.class.getSimpleName());
        this.connectId = NetManager.getInstance().connect(room.getIp(), room.getPort());
    }

    /**
     * Sends a table command; nothing before the connection is up.
     */
    public final void send(byte command, int argument) {
        if (this.connection != null) {
            GameCommand packet = new GameCommand(command, argument);
            packet.setConnection(this.connection);
            packet.send();
        }
    }

    /**
     * Asks for the cards of the player at a local seat.
     */
    public final void peek(int seat) {
        send(CMD_PEEK, this.activity.getGame().getPlayer(seat).getId());
    }

    @Override
    public final void onConnected(int connectId, Connection connection) {
        if (this.connectId == connectId) {
            this.connection = connection;
        }
    }

    @Override
    public final void onSocketEvent(SocketState sockState, Packet pkt) {
        if (this.activity.destroyed || (pkt != null && pkt.getConnection() != this.connection)) {
            return;
        }
        GameTable game = this.activity.getGame();
        switch (sockState) {
        case SOCK_CONNECT:
            send(CMD_SIT, GameApplication.getInstance().getUserId());
            break;
        case SOCK_DATA:
            Logger.log(TAG, "--- sock_data [" + pkt.getMessageId() + "]");
            switch (pkt.getMessageId()) {
            case TablePlayers.ID:
                // Every round starts with the table's players.
                game.onTablePlayers((TablePlayers) pkt, GameApplication.getInstance().getUserId());
                this.activity.grabPhase.reset();
                this.activity.peekPanel.cancelPeek();
                break;
            case GrabInfo.ID:
                this.activity.grabPhase.onGrabStart((GrabInfo) pkt);
                break;
            case ChipResult.ID:
                ChipResult result = (ChipResult) pkt;
                // Each grabbing seat's box starts before the result decides REVEAL or FAIL.
                for (int i = 0; i < 5; i++) {
                    if (result.getGrabbers()[i] > 0) {
                        this.activity.grabPhase.chooseSeat(SeatMapper.toLocalSeat(i));
                    }
                }
                this.activity.grabPhase.onChipResult(result);
                if (result.getWin() > 0) {
                    this.activity.chipWin.start(result.getWin());
                }
                break;
            case FriendAdded.ID:
                FriendAdded added = (FriendAdded) pkt;
                this.activity.friendNotifier.onFriendAdded(added.getPlayerId(), added.getStatus());
                break;
            case PeekResult.ID:
                PeekResult peek = (PeekResult) pkt;
                SeatMapper.getPlayer(peek.getPlayerId()).setCards(peek.getCards());
                game.getOperatePanel().setButtonEnabled(5, true);
                break;
            }
            break;
        default:
            break;
        }
    }

    final void release() {
        NetManager.getInstance().removeListener(this);
        if (this.connection != null) {
            this.connection.close();
        }
    }
}
