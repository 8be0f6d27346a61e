/*
 * Shows the user's chat conversations as list rows and filters them by name. The list passed in is
 * shared with the ArrayAdapter superclass and is rewritten in place by the filter.
 * copyConversationList keeps a full snapshot, and every search runs against that snapshot.
 * notifyDataSetChanged refreshes the snapshot only when the change did not come from the filter,
 * which it knows through the notiyfyByFilter flag set in publishResults.
 */
package com.melneTia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.melneTia.R;
import com.melneTia.huanxin.applib.utils.SmileUtils;
import com.melneTia.net.ChatHistoryListTask;
import com.melneTia.ui.fragment.CommunicateFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 全部消息聊天列表适配器
 * 
 */
public class ChatListAllAdapter extends ArrayAdapter<EMConversation> {
	private LayoutInflater inflater;
	private ConversationFilter conversationFilter;
	private List<EMConversation> conversationList;
	private List<EMConversation> copyConversationList;
	private CommunicateFragment communicateFragment;
	private Context context;
	private String u_name;
	private boolean notiyfyByFilter;

	/**
	 * 获取消息前缀内容
	 * 
	 * @param message
	 *            消息
	 * @param context
	 * @return
	 */
	private String getMessageDigest(EMMessage message, Context context) {
		// The digest depends only on the message type. Images prefix 图文 to the file name, text
		// returns its body (prefixed with VoiceCALL when the 语音CALL attribute is true), and voice,
		// video and file messages give a fixed word.
		String digest = "";
		// 判断消息类型
		switch (message.getType()) {
		case IMAGE: // 图片消息
			ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
			digest = "图文" + imageBody.getFileName();
			break;
		case VOICE:// 语音消息
			digest = "语音";
			break;
		case VIDEO:
			digest = "视频";
			break;
		case TXT: // 文本消息
			if (!message.getBooleanAttribute("语音CALL",
					false)) {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
			} else {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = "VoiceCALL" + txtBody.getMessage();
			}
			break;
		case FILE: // 普通文件消息
			digest = "文件";
			break;
		default:
			// An unknown type is logged to stderr and gives an empty digest instead of throwing.
			System.err.println("error, unknow type");
			return "";
		}

		return digest;
	}

	public ChatListAllAdapter(Context context, int resource,
			List<EMConversation> objects,
			CommunicateFragment communicateFragment, String u_name) {
		// objects becomes the superclass's backing list, so clearing or refilling conversationList
		// changes what getItem returns.
		super(context, resource, objects);
		this.conversationList = objects;
		this.communicateFragment = communicateFragment;
		this.context = context;
		this.u_name = u_name;
		// The snapshot is copied at construction so that filtering can still restore the full list
		// after conversationList has been cut down.
		copyConversationList = new ArrayList<EMConversation>();
		copyConversationList.addAll(objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 缓存对象
		ViewHolder v = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.session_item, parent,
					false);
		}
		// The tag is read even for a freshly inflated row, and a null tag means the holder still
		// has to be built.
		v = (ViewHolder) convertView.getTag();

		if (v == null) {
			v = new ViewHolder();
			v.ChatName = ((TextView) convertView.findViewById(R.id.ChatName));
			v.ChatTime = ((TextView) convertView.findViewById(R.id.ChatTime));
			v.unread_msg_number = ((TextView) convertView
					.findViewById(R.id.unread_msg_number));
			v.ChatHeadIcon = ((ImageView) convertView
					.findViewById(R.id.ChatHeadIcon));
			v.AfterMessage = ((TextView) convertView
					.findViewById(R.id.AfterMessage));
			convertView.setTag(v);
		}
		EMConversation conversation = getItem(position);

		String username = conversation.getUserName();

		// A new task is started on every bind, given this row's holder and run with the
		// conversation's user name and "2".
		ChatHistoryListTask task = new ChatHistoryListTask(communicateFragment,
				context, u_name, v);
		task.execute(username, "2");

		// With 3 unread messages the badge shows "3". With none it is made INVISIBLE, so the row
		// keeps the badge's space.
		if (conversation.getUnreadMsgCount() > 0) {
			// 显示与此用户的消息未读数
			v.unread_msg_number.setText(String.valueOf(conversation
					.getUnreadMsgCount()));
			v.unread_msg_number.setVisibility(View.VISIBLE);
		} else {
			v.unread_msg_number.setVisibility(View.INVISIBLE);
		}
		// With no messages, the preview and time are cleared.
		if (conversation.getMsgCount() != 0) {
			// 把最后一条消息的内容作为item的message内容
			EMMessage lastMessage = conversation.getLastMessage();
			// The digest is passed through SmileUtils.getSmiledText and set as a SPANNABLE buffer.
			v.AfterMessage.setText(
					SmileUtils.getSmiledText(getContext(),
							getMessageDigest(lastMessage, (getContext()))),
					TextView.BufferType.SPANNABLE);

			v.ChatTime.setText(DateUtils.getTimestampString(new Date(lastMessage
					.getMsgTime())));
		} else {
			v.AfterMessage.setText("");
			v.ChatTime.setText("");
		}
		return convertView;
	}

	@Override
	public Filter getFilter() {
		// The filter is created lazily once and reused, holding the same list it later rewrites.
		if (conversationFilter == null) {
			conversationFilter = new ConversationFilter(conversationList);
		}
		return conversationFilter;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// When publishResults caused this call, the flag is set and the snapshot keeps the
		// unfiltered list. Otherwise the current contents become the new snapshot. The flag is
		// cleared in both cases, so it applies to one call only.
		if (!notiyfyByFilter) {
			// A new list, so that a filter still reading the old snapshot is not disturbed.
			copyConversationList = new ArrayList<EMConversation>(conversationList);
		}
		notiyfyByFilter = false;
	}

	private class ConversationFilter extends Filter {
		List<EMConversation> mOriginalValues = null;

		public ConversationFilter(List<EMConversation> mList) {
			mOriginalValues = mList;
		}

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			if (mOriginalValues == null) {
				mOriginalValues = new ArrayList<EMConversation>();
			}
			// A null or empty prefix returns the whole snapshot, which restores every
			// conversation.
			if (prefix == null || prefix.length() == 0) {
				results.values = copyConversationList;
				results.count = copyConversationList.size();
			} else {
				String prefixString = prefix.toString();
				// Matches are sought in the full snapshot, not in the last filter's results.
				final List<EMConversation> snapshot = copyConversationList;
				final int count = snapshot.size();
				final ArrayList<EMConversation> newValues = new ArrayList<EMConversation>();

				for (int i = 0; i < count; i++) {
					final EMConversation value = snapshot.get(i);
					String username = value.getUserName();

					// 群聊按群名匹配
					EMGroup group = EMGroupManager.getInstance().getGroup(username);
					if (group != null) {
						username = group.getGroupName();
					}

					// First match against the whole, non-splitted value
					if (username.startsWith(prefixString)) {
						newValues.add(value);
					} else {
						// Next, each space-separated word is tried. For example, prefix "sm"
						// misses "bob smith" as a whole but matches its word "smith". Matching is
						// case-sensitive, and each conversation is added at most once.
						final String[] words = username.split(" ");
						final int wordCount = words.length;

						// Start at index 0, in case username starts with space(s)
						for (int k = 0; k < wordCount; k++) {
							if (words[k].startsWith(prefixString)) {
								newValues.add(value);
								break;
							}
						}
					}
				}

				results.values = newValues;
				results.count = newValues.size();
			}
			return results;

		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// clear the initial data set
			conversationList.clear();
			// add the filtered result to the orginal data set
			conversationList.addAll((List<EMConversation>) results.values);
			// A non-empty result refreshes the rows with the flag set, so the filtered list does
			// not replace the snapshot. Zero results invalidate the data set instead, which leaves
			// the snapshot untouched.
			if (results.count > 0) {
				notiyfyByFilter = true;
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}

/**
 * Public and static so that it can be passed to ChatHistoryListTask outside this adapter.
 */
public	static class ViewHolder {
		public TextView ChatName;
		public TextView ChatTime;
		public TextView unread_msg_number;
		public ImageView ChatHeadIcon;
		public TextView AfterMessage;
	}
}
