/*
 * Feeds an expandable list with plan groups and their exercise rows, both held as string maps
 * keyed by column names such as S_NAME. Group i's children are entry i of childaction, so the two
 * lists must line up by index. Each view method inflates its layout only when no recycled view is
 * given, caches the widgets in a holder stored as the view's tag, and then fills them from the
 * maps.
 */
package com.melneTia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.ui.activity.PlanForFreeActivity;

import java.util.List;
import java.util.Map;

public class PlanForFreeListAdapter extends BaseExpandableListAdapter{


	private List<Map<String, String>> parentaction;
	/**
	 * Indexed in step with parentaction: entry i holds the child rows of group i.
	 * getChildrenCount, getChild and both view methods rely on that pairing.
	 */
	private List<List<Map<String, String>>> childaction;
	/**
	 * Supplies the LayoutInflater for both the group and the child layout.
	 */
	private PlanForFreeActivity context;
	public PlanForFreeListAdapter(List<Map<String, String>> parentaction,
			List<List<Map<String, String>>> childaction, PlanForFreeActivity context) {
		this.parentaction = parentaction;
		this.context = context;
		this.childaction = childaction;
	}

	public int getGroupCount() {
		return parentaction.size();
	}

	public Object getGroup(int groupPosition) {
		return parentaction.get(groupPosition);
	}

	public long getGroupId(int groupPosition) {
		// Every group reports id 0, which fits hasStableIds returning false, so the list does not
		// track rows by id.
		return 0;
	}

	/**
	 * Holds the holder of the row bound most recently; each view call reassigns it before use, so
	 * nothing carries over between calls.
	 */
	private ViewHolderParent vp;
	private ViewHolderChild vc;
	
	public int getChildrenCount(int groupPosition) {
		return childaction.get(groupPosition).size();
	}

	public Object getChild(int groupPosition, int childPosition) {
		return childaction.get(groupPosition).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		// Inflate and look up widgets only for a fresh row; a recycled row already carries its
		// holder as its tag.
		if(null==convertView){
			vp = new ViewHolderParent();
			convertView = LayoutInflater.from(context).inflate(R.layout.free_itemparent,null);
			vp.Freeaction_parent_name=(TextView) convertView.findViewById(R.id.Freeactionparentname);
			convertView.setTag(vp);
		}else{
			vp = (ViewHolderParent) convertView.getTag();
		}
		
		vp.Freeaction_parent_name.setText(parentaction.get(groupPosition).get("S_NAME"));
		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		if(convertView==null){
			vc = new ViewHolderChild();
			convertView = LayoutInflater.from(context).inflate(R.layout.free_itemchild,null);
			vc.Freeaction_child_name=(TextView) convertView.findViewById(R.id.Freeactionchildname);
			vc.Freeaction_hard_bar = (RatingBar) convertView.findViewById(R.id.Freeactionhardbar);
			vc.Freeaction_child_zushu = (TextView) convertView.findViewById(R.id.Freeactionchildzushu);
			vc.Freeaction_child_num = (TextView) convertView.findViewById(R.id.Freeactionchildnum);
			vc.Freeactionchildlevel = (TextView) convertView.findViewById(R.id.Freeactionchildlevel);
			convertView.setTag(vc);
		}else {
			vc = (ViewHolderChild) convertView.getTag();
		}
		if(null!=childaction){
			vc.Freeaction_child_name.setText(childaction.get(groupPosition).get(childPosition).get("S_NAME"));
			// S_HIGH is parsed as the star rating, e.g. "3" gives three stars. A non-numeric or
			// missing value makes parseFloat throw, and the row is not drawn.
			vc.Freeaction_hard_bar.setRating(Float.parseFloat(childaction.get(groupPosition).get(childPosition).get("S_HIGH")));
			// The two values are concatenated directly with no separator between them.
			vc.Freeaction_child_num.setText(childaction.get(groupPosition).get(childPosition).get("JPC_SETPNUM")+childaction.get(groupPosition).get(childPosition).get("JPC_SETPWEI"));
			// The set count gets 组 appended, e.g. "4" shows as "4组".
			vc.Freeaction_child_zushu.setText(childaction.get(groupPosition).get(childPosition).get("JPC_SETPZU")+"组");
			// The level label depends on both S_TYPE and S_LEVEL, each compared as the string "0",
			// "1" or "2"; for type "2" every level clears the label. If type or level matches none
			// of these, no setText runs and the label keeps the text the reused row last had.
			// equals is called on the map value, so a missing S_TYPE or S_LEVEL key throws.
			if(childaction.get(groupPosition).get(childPosition).get("S_TYPE").equals("0")){//有氧
				if (childaction.get(groupPosition).get(childPosition).get("S_LEVEL").equals("0")) {
					vc.Freeactionchildlevel.setText("慢速");
				}else if (childaction.get(groupPosition).get(childPosition).get("S_LEVEL").equals("1")) {
					vc.Freeactionchildlevel.setText("匀速");
				}else if (childaction.get(groupPosition).get(childPosition).get("S_LEVEL").equals("2")) {
					vc.Freeactionchildlevel.setText("快速");
				}
			}
			else if (childaction.get(groupPosition).get(childPosition).get("S_TYPE").equals("1")) {//无氧
				if (childaction.get(groupPosition).get(childPosition).get("S_LEVEL").equals("0")) {
					vc.Freeactionchildlevel.setText("轻松");
				}else if (childaction.get(groupPosition).get(childPosition).get("S_LEVEL").equals("1")) {
					vc.Freeactionchildlevel.setText("中等");
				}else if (childaction.get(groupPosition).get(childPosition).get("S_LEVEL").equals("2")) {
					vc.Freeactionchildlevel.setText("突破");
				}
			}else if (childaction.get(groupPosition).get(childPosition).get("S_TYPE").equals("2")) {//柔韧性
				if (childaction.get(groupPosition).get(childPosition).get("S_LEVEL").equals("0")) {
					vc.Freeactionchildlevel.setText("");
				}else if (childaction.get(groupPosition).get(childPosition).get("S_LEVEL").equals("1")) {
					vc.Freeactionchildlevel.setText("");
				}else if (childaction.get(groupPosition).get(childPosition).get("S_LEVEL").equals("2")) {
					vc.Freeactionchildlevel.setText("");
				}
			}
		}
		return convertView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// All child rows accept clicks, so the list's child-click listener fires for each of them.
		return true;
	}

	class ViewHolderChild {
		/**
		 * 教练动作名称
		 */
		TextView Freeaction_child_name;
		/**
		 * 教练动作组数
		 */
		TextView Freeaction_child_zushu;
		/**
		 * 教练动作次数
		 */
		TextView Freeaction_child_num;
		/**
		 * 教练动作难度
		 */
		RatingBar Freeaction_hard_bar;
		
		TextView Freeactionchildlevel;
	}

	class ViewHolderParent {
		/**
		 * 教练动作组名
		 */
		TextView Freeaction_parent_name;
	}
}
