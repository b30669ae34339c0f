/*
 * Connects one slot room to the game server and translates traffic in both directions. The
 * constructor registers with the shared NetManager, picks the room address, opens a connection and
 * binds each incoming message id to the packet class that decodes it. onConnected keeps only the
 * Connection whose id matches the one returned by connect, and every send method does nothing
 * until that session exists. onSocketEvent logs in once the socket connects and dispatches decoded
 * packets by id into the activity's controller, its handler and GameApplication. It reports a
 * closed socket as an error.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.util.Logger;
import com.evteza.GoldenFlower.game.message.AdRequest;
import com.evteza.GoldenFlower.wrSlot.SlotState;
import com.evteza.GoldenFlower.wrSlot.WrSlotActivity;
import com.evteza.net.Packet;
import com.evteza.net.NetListener;
import com.evteza.net.NetManager;
import com.evteza.net.Connection;
import com.evteza.net.SocketState;
import com.evteza.notice.popup.NoticePopup;

public final class WrSlotNetHandler implements NetListener
{
    /**
     * Owning activity; its controller and closing flag gate every incoming event.
     */
    private WrSlotActivity activity = null;
    /**
     * Ban text built when a 6802 notice targets this user, then read back through getForbidMessage
     * after handler message 22 is posted.
     */
    private String forbidMessage;
    /**
     * Id returned by NetManager.connect; it stays 0 when no valid address was found.
     */
    private int connId;
    /**
     * Set only by onConnected for the matching connection id; while it is null every send method
     * skips silently.
     */
    private Connection session = null;
    /**
     * Copied from GameApplication at construction. It is used both in outgoing requests and to
     * recognise notices addressed to this user.
     */
    private int userId;
    /**
     * Holds the latest purchase refresh received as message 6651.
     */
    private BuyGoodsRefresh lastBuyRefresh;


    
    public final String getForbidMessage()
    {
        return forbidMessage;
    }
    
    //邏輯端調用，發送下注訊息
    public final void sendBet(byte newBet)
    {
        // Sends message 6400 with the user id and a single byte bet. Negative bytes are dropped,
        // so only 0 to 127 can go out.
        if(session != null && newBet >= 0)
        {
            BetRequest reqMsg = new BetRequest();
            reqMsg.setUserId(userId);
            reqMsg.setBet(newBet);
            reqMsg.setMessageId(6400);
            reqMsg.setConnection(session);
            reqMsg.send();
            
            Logger.debug("wrSlot", "****** 发送下注消息, 下注值[" + newBet + "]");
        }
    }

    //逻辑端调用，发送购买金币消息
	public final void sendBuyGoods(int goodsId)
	{
		// Sends purchase request 6650 carrying the user id, the goods id and the current session
		// id from GameApplication.
		if(session != null)
		{	
		    BuyGoodsRequest buyGoodsMsg = new BuyGoodsRequest();
		    buyGoodsMsg.setMessageId(6650); 
		    buyGoodsMsg.setUserId(userId);
		    buyGoodsMsg.setGoodsId(goodsId);
		    buyGoodsMsg.setSessionId(GameApplication.getInstance().getSessionId());
		    buyGoodsMsg.setConnection(session);
		    buyGoodsMsg.send();
	
		    Logger.debug("wrSlot", "****** 发送购买金币消息, 商品id[" + goodsId + "]");
		}
	}

	/**
	 * Registers as a NetManager listener, resolves the server address, connects, and then
	 * registers the packet classes for each incoming id.
	 */
	public WrSlotNetHandler(WrSlotActivity parent)
	{
	    this.activity = parent;
	    userId = GameApplication.getInstance().getUserId();
	    NetManager.getInstance().addListener(this);
	    
	    String ip = null;
        int port = 0;
        
        // A room address, when the activity has one, takes priority over the address in the room
        // info.
        if (activity.hasRoomAddress())
        {
            ip = activity.getRoomAddress().getIp();
            port = activity.getRoomAddress().getPort();
        }
        else
        {
            ip = activity.getRoomInfo().getIp();
            port = activity.getRoomInfo().getPort();
        }
        
        Logger.debug("wrSlot", "initNet ip = " + ip + ", port = " + port);
        
        // A null ip or port 0 means no usable address: error 2 is shown, connect is never called
        // and connId stays 0.
        if (ip == null || port == 0)
        {
            activity.showError(2);
        }
        else
        {                
            connId = NetManager.getInstance().connect(ip, port);
        }

        // Each incoming id is bound to the Packet subclass whose parse decodes it. The five ids
        // bound to plain Packet (6020, 6101, 6501, 6720, 6722) carry no body read here and are
        // handled, if at all, by id alone.
        NetManager.getInstance().registerPacket(6012, LoginReply.class);
        NetManager.getInstance().registerPacket(6013, LoginFailReply.class);
        NetManager.getInstance().registerPacket(6015, PlayerScoresMessage.class);
        NetManager.getInstance().registerPacket(6020, Packet.class);
        NetManager.getInstance().registerPacket(6100, RoundStartMessage.class);
        NetManager.getInstance().registerPacket(6101, Packet.class);
        NetManager.getInstance().registerPacket(6200, RoundSettleMessage.class);
        NetManager.getInstance().registerPacket(6201, PlayerPairMessage.class);
        NetManager.getInstance().registerPacket(6300, BetInfoMessage.class);
        NetManager.getInstance().registerPacket(6401, BetAreaRefresh.class);
        NetManager.getInstance().registerPacket(6501, Packet.class);
        NetManager.getInstance().registerPacket(6502, JoinRefresh.class);
        NetManager.getInstance().registerPacket(6503, ScoreChangeRefresh.class);
        NetManager.getInstance().registerPacket(6651, BuyGoodsRefresh.class);
        NetManager.getInstance().registerPacket(6652, BuyGoodsReply.class);
        NetManager.getInstance().registerPacket(6720, Packet.class);
        NetManager.getInstance().registerPacket(6721, OnlineListRefresh.class);
        NetManager.getInstance().registerPacket(6722, Packet.class);
        NetManager.getInstance().registerPacket(6725, AddFanReply.class);
        NetManager.getInstance().registerPacket(6726, FanRefresh.class);
        NetManager.getInstance().registerPacket(6801, SystemChatMessage.class);
        NetManager.getInstance().registerPacket(6802, ChatBanMessage.class);
        NetManager.getInstance().registerPacket(6803, BroadcastMessage.class);
        NetManager.getInstance().registerPacket(6780, VoiceMessage.class);
	}
	@Override
	public final void onConnected(int id, Connection session)
	{
		// The NetManager is shared, so a connection is kept only when its id equals the one this
		// handler got from connect.
		if(this.connId == id)
		{
			this.session = session;
		}
	}

	@Override
	public final void onSocketEvent(SocketState state, Packet msg)
	{	
		// Events are dropped while the activity has no controller or is closing, since the
		// branches below reach into the activity and its controller.
		if(activity == null || activity.getController() == null 
				|| activity.closing)
		{
			return;
		}
		
		switch(state)
		{
		case SOCK_CONNECT: // SOCKET CONNECTED
			
		    Logger.debug("wrSlot", "---SOCKET已连接， 发送登陆消息");
	    	
		    // Login 6011 goes out only if onConnected already stored the session. It carries the
		    // user id, session id, version string and online query id from GameApplication.
		    if(session != null)
		    {
		        LoginRequest reqMsg = new LoginRequest();
	            reqMsg.setMessageId(6011);
	            reqMsg.setUserId(userId);
	            reqMsg.setSessionId(GameApplication.getInstance().getSessionId());
	            reqMsg.setVersion("1.0");
	            reqMsg.setOnlineQueryId(GameApplication.getInstance().getOnlineQueryId());
	            reqMsg.setConnection(session);
	            reqMsg.send();
	            
                int onlineQueryID = GameApplication.getInstance().getOnlineQueryId();
                
		        // The session id is masked in the log line; only the user id and online query id
		        // are printed.
		        Logger.debug("wrSlot", "--- 登陆  [userID = " + userId + "], [sessionID = ***], [OnlineQueryID = " + onlineQueryID + "]----");
		    }

            break;

		case SOCK_DATA: // RECEIVED DATA
	    {
            // Only non-null packets are dispatched. The message id selects the branch, and each
            // cast matches the class registered for that id in the constructor.
            if (msg != null)
            {
                int msgid = msg.getMessageId();
                Logger.debug("wrSlot", "--- sock_data 消息ID: [" + msgid + "] ");
                switch(msgid)
                {
                    case 6012: 
                    {            	
    	    			//登陆成功
                        LoginReply loginRes = (LoginReply)msg;
                        // A successful login fills the player's name, total score and score, and
                        // ends the loader. It then mirrors score, total score (as gold) and level
                        // into GameApplication.
                        activity.getController().getSelf().setName(loginRes.getNickname());
                        activity.getController().getSelf().setTotalScore(loginRes.getTotalScore());
                        activity.getController().getSelf().setScore(loginRes.getScore());
                        activity.getController().getLoader().finish();
                        
                        GameApplication.getInstance().setScore(loginRes.getScore());
                        GameApplication.getInstance().setGold(loginRes.getTotalScore());
                        GameApplication.getInstance().setLevel(loginRes.getLevel());

                        break;
                    }
                    case 6013:
                    {
                        if (msg != null)
                        {
                            LoginFailReply errorMsg = (LoginFailReply)msg;
                            
                            int errorCode = errorMsg.getErrorCode();
                            
                            Logger.debug("wrSlot", "--- 登陆失败，错误码 errorCode = [" + errorCode + "]");
                            
                            // Error code 100 maps to error 7, 103 to error 8, and any other code
                            // to error 3.
                            switch (errorCode)
                            {
                                case 100:
                                    activity.showError(7);
                                    break;
                                    
                                case 103:
                                    activity.showError(8);
                                    break;
                                    
                                default:
                                    activity.showError(3);
                            }
                        }
                        break;
                    }

                    //各座位积分刷新
                    case 6015:
                    {
                        // Per-seat scores go to the bet board, then handler message 1 is posted
                        // for the activity to act on.
                        PlayerScoresMessage scoresMsg = (PlayerScoresMessage)msg;
                        activity.getController().getBetBoard().setPlayerScores(scoresMsg.getPlayerScores());
                        activity.getHandler().sendEmptyMessage(1);
                        break;
                    }

                    //心跳回复
                    case 6020:
                    {
                        // A heartbeat reply is ignored when the controller has no heartbeat
                        // object.
                        if(activity.getController().getHeartbeat() != null)
                        {
                            activity.getController().getHeartbeat().onReply();
                        }
                        break;
                    }

                    //信息广播
                    case 6801:
                    {
                        SystemChatMessage chatInfoMsg = (SystemChatMessage)msg;
                        activity.getController().getInfoPanel().showSystemChat(chatInfoMsg);
                        break;
                    }
                    
                    //禁言通知
                    case 6802:
                    {
                    	
                        ChatBanMessage banMsg = (ChatBanMessage)msg;
                        int target_userId = banMsg.getUserId();
                        // Ban notices naming other users are ignored.
                        if(target_userId == userId)
                        {
                        	int days = banMsg.getDays();
                        	// A day count of 0 is treated as a permanent ban, while for example 3
                        	// builds the three-day text. Either way message 22 is posted next.
                        	if(days == 0) {
                        		forbidMessage = "很抱歉，你已被永久禁言";
                        	}else {
                        		forbidMessage = "你已被禁言" + days + "天";
                        	}
                        	activity.getHandler().sendEmptyMessage(22);
                        }
                        break;
                    }

                    //系统广播
                    case 6803:
                    {

                        BroadcastMessage broadcastingMsg = (BroadcastMessage)msg;
                        Logger.debug("wrslot", "------------------------  系统广播  类型： [[" + broadcastingMsg.getType() + "]]---------------------");
                        // Type 1 updates the info panel and plays the broadcast bar. When it names
                        // this user, the notice popup is dismissed and shown again with its text
                        // and 300. Types 3 and 4 go to the info panel as notices, and any other
                        // type is ignored.
                        switch(broadcastingMsg.getType())
                        {
                            case 1:
                            {
                                activity.getController().getInfoPanel().showBroadcast(broadcastingMsg);
                                activity.getController().getBroadcastBar().play();
                            	if(broadcastingMsg.getUserId()==userId){
                            		NoticePopup.dismiss();
                            		NoticePopup.show(broadcastingMsg.getText(), 300);
                            	}
                            	
                                break;
                            }
                            
                            case 3:
                            case 4:
                            {
                                activity.getController().getInfoPanel().showNotice(broadcastingMsg); 

                                break;
                            }
                            
                            default:
                                break;
                        }
                        
                        break;
                    }
                    //开始下注
                    case 6100:
                    {
                    	Logger.debug("wrslot", "=========================<< 下注  >>======================");
                    	RoundStartMessage startMsg = (RoundStartMessage)msg;
                    	
                    	// Time left, banker, pool, bet limits, seat scores and chips, seat count
                    	// with turn id, and the three cards are pushed into the controller before
                    	// the state becomes STATE_ADD_GOLD. Chips are set with flag false here but
                    	// with true for 6300 updates.
                    	activity.getController().getSelf().startRound(true, startMsg.getTimeLeft());
                    	activity.getController().getStatusBar().setBankerId(startMsg.getBankerId());
                    	activity.getController().getStatusBar().setPool(startMsg.getPool());	
                    	activity.getController().getInfoPanel().setMinBet(startMsg.getMinBet());
                    	activity.getController().getInfoPanel().setMaxBet(startMsg.getMaxBet());
                    	activity.getController().getBetBoard().setSeatScores(startMsg.getSeatScores());
                    	activity.getController().getBetBoard().setSeatChips(startMsg.getSeatChips(), false);
                    	activity.getController().getBetBoard().setSeatInfo(startMsg.getSeatCount(), startMsg.getTurnId());
                    	activity.getController().getInfoPanel().setCards(startMsg.getCardA(), startMsg.getCardB(), startMsg.getCardC());
                    	
                    	activity.getController().setState(SlotState.STATE_ADD_GOLD);
                    	break;
                    }
                    //开奖
                    case 6200:
                    {
                    	Logger.debug("wrslot", "=========================<< 开奖  >>======================");
                    	RoundSettleMessage settleMsg = (RoundSettleMessage)msg;
                    	
                    	// Settlement repeats the round-start updates with startRound(false, …)
                    	// instead of true. It also hands the 16-byte card block to the card view
                    	// before setting the three cards.
                    	activity.getController().getSelf().startRound(false, settleMsg.getTimeLeft());
                    	activity.getController().getStatusBar().setBankerId(settleMsg.getBankerId());	
                    	activity.getController().getStatusBar().setPool(settleMsg.getPool());
                    	activity.getController().getInfoPanel().setMinBet(settleMsg.getMinBet());
                    	activity.getController().getInfoPanel().setMaxBet(settleMsg.getMaxBet());
                    	activity.getController().getBetBoard().setSeatScores(settleMsg.getSeatScores());
                    	activity.getController().getBetBoard().setSeatChips(settleMsg.getSeatChips(), false);
                    	activity.getController().getCardView().showCards(settleMsg.getCardData()); //牌属性
                    	activity.getController().getInfoPanel().setCards(settleMsg.getCardA(), settleMsg.getCardB(), settleMsg.getCardC());
                    	
                    	// A settlement that arrives while the controller is still in STATE_LOADING
                    	// closes the round at once: board cleared, slot view stopped, round
                    	// finished, state STATE_END. In every other state it becomes
                    	// STATE_READY_RUN.
                    	if(activity.getController().getState() == SlotState.STATE_LOADING) {
                    		activity.getController().getBetBoard().clear();
                            activity.getController().getSlotView().stop();
                            
                            activity.getController().getSelf().finishRound();
                            activity.getController().setState(SlotState.STATE_END);
                    	}else {
                    		activity.getController().setState(SlotState.STATE_READY_RUN);
                    	}
                    	break;
                    	
                    }
                    case 6201:
                    {
                        PlayerPairMessage lotteryRes = (PlayerPairMessage)msg;
                        
                        // Passes the owner id and both decoded players to the pair view, whose
                        // getPrize is later subtracted in 6503 score updates.
                        activity.getController().getPairView().show(lotteryRes.getOwnerId(), lotteryRes.getFirstPlayer(), lotteryRes.getSecondPlayer());
                        break;
                    }
                    //从服务器接收下注数据
                    case 6300:
                    {
                        BetInfoMessage betInfo = (BetInfoMessage)msg;
                        // The bets array is routed into setSeatScores and the chips into
                        // setSeatChips with the flag true.
                        activity.getController().getBetBoard().setSeatScores(betInfo.getBets());
                        activity.getController().getBetBoard().setSeatChips(betInfo.getChips(), true);
                        break;
                    }

                    //从服务器接收玩家信息
                    case 6401:
                    {
                        BetAreaRefresh myMsg = (BetAreaRefresh)msg;
                        
                        // The low four bits of the area flag hold a one-based seat. For example
                        // 0x23 gives 3 and seat 2, while a low nibble of 0 gives -1 and the update
                        // is skipped.
                        int seat = myMsg.getAreaFlag()&0xf;
                        seat--;
                        
                        Logger.debug("WrSlot", "--------- 下注区域 : " + seat);
                        if(seat >= 0)
                        {
                        	// Selection is reset before the area's total and chips are replaced,
                        	// with the chips set using flag false.
                        	activity.getController().getBetBoard().resetSelection();
                        	activity.getController().getBetBoard().getArea(seat).setTotal(myMsg.getAreaTotal());
                        	activity.getController().getBetBoard().getArea(seat).setChips(myMsg.getAreaChips(), false);
                        	
                        	// 更新个人分数
                        	activity.getController().getSelf().setScore(myMsg.getScore());
                        	// The new score is written to both the player and GameApplication so
                        	// they stay equal.
                        	GameApplication.getInstance().setScore(myMsg.getScore());
                        
                        }
                        break;
                    }
                    
                    case 6502:
                    {
                        JoinRefresh myMsg = (JoinRefresh)msg;
                        
                        int joinedUserId = myMsg.getUserId();
                        int result = myMsg.getResult();
                        
                        // Join results for other users are ignored, as are nonzero results. For
                        // result 0, status 1 posts handler message 30 and any other status shows
                        // error 1.
                        if (joinedUserId == userId)
                        {
                            switch (result)
                            {
                                case 0:
                                {
                                    if(myMsg.getStatus()==1){
                                    	activity.getHandler().sendEmptyMessage(30);
                                    }	else{
                                    	activity.showError(1);
                                    }
                                    
                                    break;
                                }

                                default:
                                    break;
                            }    
                        }
                        break;
                    }
                    
                    case 6503:
                    {
                        ScoreChangeRefresh scoreMsg = (ScoreChangeRefresh)msg;
                        
                        int playerID = scoreMsg.getUserId();
                        int score = scoreMsg.getScore();
                        int totalScore = scoreMsg.getTotalScore();
                        Logger.debug("wrslot", "----------- 金币变动 [" + score + "] ------------");
                        // For this user, the displayed score is the server score minus the pair
                        // view's prize, while GameApplication keeps the raw score. For example,
                        // score 500 with prize 120 shows 380 and stores 500. The total score is
                        // stored unchanged in both places.
                        if(playerID == userId)
                        {
                            activity.getController().getSelf().setScore(score-activity.getController().getPairView().getPrize());
                            activity.getController().getSelf().setTotalScore(totalScore);
                                                        
                            GameApplication.getInstance().setScore(score);
                            GameApplication.getInstance().setGold(totalScore);
                        }
                        
                        break;
                    }

                    //购买金币刷新
                    case 6651:
                    { 
                        // The refresh is kept in lastBuyRefresh. Its total score updates the
                        // player and GameApplication gold, and handler message 9 is posted.
                        lastBuyRefresh = (BuyGoodsRefresh)msg;
                        int totalScore = lastBuyRefresh.getTotalScore();
                        activity.getController().getSelf().setTotalScore(totalScore);
                        GameApplication.getInstance().setGold(totalScore);
                        activity.getHandler().sendEmptyMessage(9);

                        break;
                    }

                    //购买金币成功
                    case 6652:
                    {
                        // This packet carries no data used here; only handler message 10 is
                        // posted.
                        activity.getHandler().sendEmptyMessage(10);
                        
                        break;
                    }
                    
                    //在线用户列表
                    case 6721:
                    {
                    	OnlineListRefresh onLineUserListMsg = (OnlineListRefresh)msg;
                    	OnlineUser[] onLineUserList = onLineUserListMsg.getUsers();
                    	
                    	activity.getController().getInfoPanel().setOnlineUsers(onLineUserList);
                    	break;
                    }
                    
                    //在线列表预备刷新
                    case 6722:
                    {
                    	// The info panel's online list is marked pending, then handler messages 18
                    	// and 28 are posted in that order.
                    	activity.getController().getInfoPanel().setOnlineListPending(true);
                    	activity.getHandler().sendEmptyMessage(18);
                    	activity.getHandler().sendEmptyMessage(28);
                    	
                    	break;
                    }
                    //添加粉丝为好友
                    case 6725:
                    {
    		    		AddFanReply replyMsg = (AddFanReply)msg ;
    		    		int addFanResult = replyMsg.getResult() ;
	    		    	// Only result 0 counts as success: handler message 29 is posted and
	    		    	// GameApplication's fans-changed flag is set.
	    		    	if(addFanResult ==0){
	    		    		activity.getHandler().sendEmptyMessage(29);
	    		    		GameApplication.getInstance().setFansChanged(true) ;
	    		    	}
    		    		
    		    		break;
    		    	}
                    
                    //通知添加粉丝为好友
                    case 6726:
                    {
                    	FanRefresh refreshMsg = ((FanRefresh)msg);
                        activity.getController().getInfoPanel().addFan(refreshMsg.getFan());
                    break;
                    }
                    //语音聊天消息
                    case 6780:
                    {
                    	Logger.debug("wrslot", "-------  收到语音 !!!!!");
                        VoiceMessage myMsg = (VoiceMessage)msg;          
                        Logger.debug("wrslot", String.format("--- 语音信息－>data->%s, length->%d", myMsg.getData(), myMsg.getLength()));
                        // The voice data is played along with the sender id and sender name from
                        // the packet.
                        activity.getVoicePlayer().play(myMsg.getSenderId(), myMsg.getSenderName(), myMsg.getData());
                    	break;
                    }
                    
                    default:
                        break;
                }
            }
	    }
		    break;
		    
		case SOCK_CLOSE: // SOCKET CLOSED
		    Logger.debug("wrSlot", "-----SOCKET已关闭！！！");   
		    // A closed socket shows error 4 once the activity passes the gate above.
		    activity.showError(4);
		    
		    break;
		}

	}
	
	//逻辑端调用，发送语音消息
	public final void sendVoice(String data)
	{
		if(session != null)
		{
			// A null payload sends nothing. Otherwise message 6780 carries the user id, the
			// nickname from GameApplication and the data.
			if(data == null)
			{
				return;
			}
			else
			{
			    VoiceMessage msg = new VoiceMessage();
	            msg.setMessageId(6780);
	            msg.setUserId(userId);
	            msg.setNickname(GameApplication.getInstance().getNickName());
	            msg.setData(data);
	            msg.setConnection(session);
	            msg.send();
        
				Logger.debug("wrSlot", "****** 发送语音聊天信息" );
			}
			
		}
	}
	//逻辑端调用，发送连押消息
    public final void sendContinueBet(int[] bets)
    {
        // Sends 6402 only when a bets array is given; ContinueBetRequest encodes every entry of it
        // after the user id.
        if(session != null && bets != null)
        {
            ContinueBetRequest reqMsg = new ContinueBetRequest();
            reqMsg.setUserId(userId);
            reqMsg.setBets(bets);
            reqMsg.setMessageId(6402);
            reqMsg.setConnection(session);
            reqMsg.send();
            
            Logger.debug("wrSlot", "****** 发送续押消息");
        }
    }
    
    //逻辑端调用，发送退出消息
	public final void sendLeave() 
	{
	    if(session != null)
	    {
	        // Leave request 6500 carries only the user id that UserIdRequest captured at
	        // construction.
	        UserIdRequest reqMsg = new UserIdRequest();
	        reqMsg.setMessageId(6500);
	        reqMsg.setConnection(session);
	        reqMsg.send();
	        
	        Logger.debug("wrSlot", "********* 发送离开消息 !!!!! **********");
	    }
	}
	
	//逻辑端调用，添加粉丝为好友
	public final void sendAddFan(int fanId)
	{
		
		if(session != null)
		{
			// Request 6724 carries this user's id and the fan id to add.
			AddFanRequest reqMsg = new AddFanRequest();
			reqMsg.setUserId(userId);
			reqMsg.setFanId(fanId);
			reqMsg.setMessageId(6724);
			reqMsg.setConnection(session);
			reqMsg.send();
			
			Logger.debug("WrcNet", "****** 发送添加粉丝为好友消息, fansID = " + fanId);
		}
	}
	//逻辑端调用，发送聊天信息
	public final void sendChat(String text)
	{
	    if (session != null)
	    {
	        // Chat 6800 sends the text as given, and the same text is written to the debug log.
	        ChatRequest reqMsg = new ChatRequest();
            reqMsg.setMessageId(6800);
            reqMsg.setUserId(userId);
            reqMsg.setText(text);
            reqMsg.setConnection(session);
            reqMsg.send();
            
            Logger.debug("wrSlot", "****** 发聊天信息[" + text + "]");
	    }
	}
	

	//逻辑端调用，心跳信息
	public final void sendPing() 
	{
		if(session != null)
		{
		    // The ping reuses id 6020, the same id whose incoming packets drive the heartbeat
		    // reply branch. Unlike the other senders, it writes no log line.
		    UserIdRequest reqMsg = new UserIdRequest();
		    reqMsg.setMessageId(6020);
			reqMsg.setConnection(session);
			reqMsg.send();
		}
	}
	
	//逻辑端调用，向服务器请求用户列表信息
	public final void sendGetUserList()
	{
	    if(session != null)
	    {
	        // User list request 6710 sends only the captured user id.
	        UserIdRequest reqMsg = new UserIdRequest();
	        reqMsg.setMessageId(6710);
            reqMsg.setConnection(session);
            reqMsg.send();
            
            Logger.debug("wrSlot", "****** 获取房间用户列表");
	    }
	}
	
	//逻辑端调用，发送大喇叭消息
	public final void sendTrumpet()
	{
	    if(session != null)
	    {
	        // Trumpet request 6785 sends only the captured user id and no text.
	        UserIdRequest reqMsg = new UserIdRequest();
	        reqMsg.setMessageId(6785);
	        reqMsg.setConnection(session);
	        reqMsg.send();
	        
	        Logger.debug("wrSlot", "****** 发送大喇叭消息");
	    }
	}

	//逻辑端调用，发送向服务器请求红包信息
	public final void sendRedPacketInfo()
	{
	    if(session != null)
	    {
	        // Red-packet info request 6723 sends only the captured user id.
	        UserIdRequest reqMsg = new UserIdRequest();
	        reqMsg.setMessageId(6723);
	        reqMsg.setConnection(session);
	        reqMsg.send();
	        
	        Logger.debug("wrSlot", "****** 发红包信息");
	    }
	}
	
	public final void sendAdRequest()
	{
	    if(session != null)
	    {
	        // Ad request 6653 sets no user id, unlike the other requests in this handler.
	        AdRequest msg = new AdRequest();
	        msg.setMessageId(6653);
	        msg.setConnection(session);
	        msg.send();
	    }
	}

}
