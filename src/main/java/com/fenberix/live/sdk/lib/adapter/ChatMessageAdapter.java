/*
 * Binds a LinkedList of ChatMessage items into one recycled row layout, choosing visible fields,
 * text and colours by message kind and, for chat messages, by message type (0 text, 1 voice).
 * Voice rows get a MyOnClick listener that plays the cached AMR clip through one shared
 * AudioAmrFilePlayService, or fetches it first on a FileDownloadThread and plays it when the
 * download succeeds. The single AnimationDrawable drawable_left is shared by every row and
 * animates the voice button while a clip plays; completion, failure or a stop tap halts it. The
 * downloading set stops repeat taps from starting a second download of the same clip.
 */
package com.fenberix.live.sdk.lib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenberix.live.sdk.lib.constants.DemoConstants;
import com.fenberix.live.sdk.lib.http.download.FileDownloadThread;
import com.fenberix.live.sdk.lib.listener.OnDownloadListener;
import com.fenberix.live.sdk.lib.model.ChatMessage;
import com.fenberix.live.sdk.lib.utils.FileUtil;
import com.fenberix.live.sdk.media.voice.AudioAmrFilePlayService;
import com.fenberix.live.sdk.media.voice.VoicePlayCompletionListener;
import com.zrspysz.mv.dz.R;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 消息事件Adapter
 */
public class ChatMessageAdapter extends BaseAdapter {
	protected final String TAG = ChatMessageAdapter.class.getSimpleName();
	/**
	 * Caches the row's child views and is stored as the row's tag, so a recycled convertView skips
	 * the findViewById lookups.
	 */
	class ViewHolder {
		public RelativeLayout live_sdk_relative_content_left;
		public TextView live_sdk_txt_nickname_left;
		public TextView live_sdk_txt_message_left;
		public ImageView live_sdk_iv_picture_left;
		public TextView  live_sdk_btn_voice_left;
	}
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Raw list holding the caller's reference; getView casts each element to ChatMessage, so every
	 * element must be one.
	 */
	private LinkedList listItems;
	private int threadNum = 0;
	private int yellow ;
	private int white;
	public AnimationDrawable drawable;
	/**
	 * One animation instance, loaded in the constructor and attached to whichever voice button was
	 * tapped, so starting it from one row and stopping it from another acts on the same animation.
	 */
	AnimationDrawable drawable_left;
	/**
	 * One player for all rows; its isPlaying state decides whether a tap starts a clip or stops
	 * the current one.
	 */
	AudioAmrFilePlayService audioAmrFilePlayService = new AudioAmrFilePlayService();
	/** Cache paths of the voice clips whose download is still running. */
	private final Set<String> downloading = new HashSet<String>();
	public ChatMessageAdapter(final Context context, LinkedList listItems) {
		// Colours are resolved once here: the user's own messages use yellow, other people's use
		// white.
		yellow = context.getResources().getColor(R.color.live_sdk_yellow);
		white =  context.getResources().getColor(R.color.live_sdk_white);
		drawable_left = (AnimationDrawable) context.getResources().getDrawable(
				R.drawable.live_sdk_voice_play_left);
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.listItems = listItems;
	}

	@Override
	public int getCount() {
		// No null check, so the list passed to the constructor must be non-null.
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items are inserted before
		// it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates only when there is no recycled row to reuse.
		if (null == convertView) {
			convertView = inflater.inflate(
					R.layout.live_sdk_chat_message_list_item, null);
			holder = new ViewHolder();
			holder.live_sdk_relative_content_left = (RelativeLayout) convertView.findViewById(R.id.live_sdk_relative_content_left);
			holder.live_sdk_txt_nickname_left = (TextView) convertView.findViewById(R.id.live_sdk_txt_nickname_left);
			holder.live_sdk_txt_message_left = (TextView) convertView.findViewById(R.id.live_sdk_txt_message_left);
			holder.live_sdk_iv_picture_left = (ImageView) convertView.findViewById(R.id.live_sdk_iv_picture_left);
			holder.live_sdk_btn_voice_left = (TextView) convertView.findViewById(R.id.live_sdk_btn_voice_left);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChatMessage message = (ChatMessage) listItems.get(position);
		// Any kind other than CHAT_MSG and SYSTEM_MSG falls to the default branch, which leaves
		// the recycled row as its previous binding set it.
		switch (message.getWhoMessage()) {
		case CHAT_MSG:// 来自其它人或者用户自己的聊天消息
			holder.live_sdk_iv_picture_left.setVisibility(View.GONE);
			Log.i(TAG, message.toString()); 
			// Colours are set on every bind because a recycled row keeps the colour of the message
			// it showed before.
			if(message.getIsMine()){
				holder.live_sdk_txt_message_left.setTextColor(yellow);
				holder.live_sdk_txt_nickname_left.setTextColor(yellow);
			}else{
				holder.live_sdk_txt_message_left.setTextColor(white);
				holder.live_sdk_txt_nickname_left.setTextColor(white);
			}
			// Types other than 0 and 1 change no visibility or text here, so the row keeps
			// whatever the previous binding left.
			if (message.getMessageType() == 0) {
				holder.live_sdk_btn_voice_left.setVisibility(View.GONE);
				holder.live_sdk_txt_nickname_left.setVisibility(View.VISIBLE);
				holder.live_sdk_txt_message_left.setVisibility(View.VISIBLE);
				holder.live_sdk_iv_picture_left.setVisibility(View.GONE);
				String nickName = message.getNickname();
				// A blank or null nickname empties the nickname field. When one is set, it is
				// shown with a trailing colon.
				if(nickName!=null && nickName.trim().length()>0)
					holder.live_sdk_txt_nickname_left.setText(nickName+":");
				else
					holder.live_sdk_txt_nickname_left.setText("");
				holder.live_sdk_txt_message_left.setText(message.getMessage());
			}else if (message.getMessageType() == 1){
				holder.live_sdk_btn_voice_left.setVisibility(View.VISIBLE);
				holder.live_sdk_txt_nickname_left.setVisibility(View.VISIBLE);
				holder.live_sdk_iv_picture_left.setVisibility(View.GONE);
				holder.live_sdk_txt_message_left.setVisibility(View.GONE);
				String nickName = message.getNickname();
				if(nickName!=null && nickName.trim().length()>0)
					holder.live_sdk_txt_nickname_left.setText(nickName+":");
				else
					holder.live_sdk_txt_nickname_left.setText("");
				String voiceUrl = message.getRichUrl();
				// The click listener and duration label are set only when the voice URL is
				// non-blank.
				if(voiceUrl!=null && voiceUrl.trim().length()>0){
					// A new listener is built on each bind, capturing this row's holder and URL
					// and replacing the listener left on a recycled button.
					holder.live_sdk_btn_voice_left.setOnClickListener(new MyOnClick(holder,voiceUrl));
					holder.live_sdk_btn_voice_left.setText(message.getVoiceDuration());
				}
			}
			break;
		// System notices are drawn in red with the notice text, not getMessage(); the nickname
		// field's visibility is not changed here.
		case SYSTEM_MSG:
			holder.live_sdk_iv_picture_left.setVisibility(View.GONE);
			holder.live_sdk_btn_voice_left.setVisibility(View.GONE);
			holder.live_sdk_txt_message_left.setVisibility(View.VISIBLE);
			holder.live_sdk_txt_message_left.setTextColor(Color.RED);
			holder.live_sdk_txt_nickname_left.setTextColor(Color.RED);
			String systemNoticeMsg = message.getSystemNoticeMsg();
			String tipNickName = message.getNickname();
			holder.live_sdk_txt_message_left.setText(systemNoticeMsg);
			if(tipNickName!=null && tipNickName.trim().length()>0)
				holder.live_sdk_txt_nickname_left.setText(tipNickName+":");
			else
				holder.live_sdk_txt_nickname_left.setText("");
			break;
		default:
			break;
		}
		return convertView;
	}
	
	 public class MyOnClick implements View.OnClickListener{
		 ViewHolder viewHolder;
		 private String voiceUrl;
		 public MyOnClick(ViewHolder viewHolder,String voiceUrl) {
			this.viewHolder = viewHolder;
			this.voiceUrl = voiceUrl;
		}
		@Override
		public void onClick(View v) {
			// If nothing is playing, the tap starts this clip; otherwise it only stops the current
			// playback, whichever row started it.
			if(!audioAmrFilePlayService.isPlaying()){
				// Listeners are attached only for non-blank URLs, so this return guards against a
				// blank URL reaching the listener.
				if(voiceUrl != null && voiceUrl.trim().length() == 0){
					return;
				}
				// Shows the shared animation to the left of this row's duration text before
				// playback or download begins.
				viewHolder.live_sdk_btn_voice_left.setCompoundDrawablesWithIntrinsicBounds(drawable_left,null,null,null);
				if (!drawable_left.isRunning()) {
					drawable_left.start();
				}
				// The cache path is voice_path plus a name derived from the URL plus ".amr", so
				// the same URL always maps to the same file and later taps find it cached.
				String amrPath = DemoConstants.voice_path + File.separator+ FileUtil.getNewFileNameByUrl(voiceUrl)+".amr";
				File amrFile = new File(amrPath);
				// A tap while this clip is still downloading leaves the running download to play it.
				if (downloading.contains(amrPath)) {
					return;
				}
				if(amrFile.exists()){
					// On completion the animation stops and the button goes back to the static
					// sound-wave icon.
					audioAmrFilePlayService.playAudio(amrPath,new VoicePlayCompletionListener() {
						
						@Override
						public void playCompletion() { 
							if (drawable_left.isRunning()) {
								drawable_left.stop();
								viewHolder.live_sdk_btn_voice_left.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_sdk_sound_wave,0,0,0);
							}
						}
					});
				}else{
					 // When there is no cached copy, the clip is fetched first. Result code 1
					 // treats filePath as the saved file and plays it. Any other code deletes
					 // whatever is at filePath and stops the animation.
					 downloading.add(amrPath);
					 // Task id "1" and tag 0 are passed; the callback identifies the clip only
					 // through filePath.
					 new FileDownloadThread("1", voiceUrl,amrPath, new OnDownloadListener() {
						@Override
						public void onDownloadProgress(String taskId, int progress, int downloaded, int total) {
							
						}
						@Override
						public void onDownloadFinished(int resultCode, String taskId,String filePath, int tag) {
							// The entry is removed before the result is handled, so after a
							// failure a later tap can start a fresh download.
							downloading.remove(filePath);
							switch (resultCode) {
							case 1:
								Log.d(TAG,"语音留言下载成功："+filePath);
								audioAmrFilePlayService.playAudio(filePath,new VoicePlayCompletionListener() {
									
									@Override
									public void playCompletion() {
										if (drawable_left.isRunning()) {
											drawable_left.stop();
											viewHolder.live_sdk_btn_voice_left.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_sdk_sound_wave,0,0,0); 
										}
									}
								});
								break;
							default:
								Log.d(TAG,"语音留言下载失败："+filePath);
								FileUtil.deleteDownloadFile(filePath);
								if (drawable_left.isRunning()) {
									drawable_left.stop();
								}
								break;
							}
						}
					},0).start();
				}
			}else{
				// Stopping does not reset the button icon; only the animation is halted.
				audioAmrFilePlayService.stopAudio();
				if (drawable_left.isRunning()) {
					drawable_left.stop();
				}
			}
		}
	}
}
