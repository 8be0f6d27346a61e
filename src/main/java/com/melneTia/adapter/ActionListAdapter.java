/*
 * Feeds an expandable list of a training plan, where each group row shows one parent map and each
 * child row shows one exercise map from the matching inner list. The same group position indexes
 * both parentaction and childaction, so the inner list at index i belongs to parent i. Rows are
 * inflated through the fragment's activity and recycled through holder objects stored as view
 * tags. Every row value is read from string maps by fixed keys and turned into text, a rating or a
 * label.
 */
package com.melneTia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.ui.fragment.PlanListFragment;

import java.util.List;
import java.util.Map;

/**
 * 计划二级列表适配器
 */
public class ActionListAdapter extends BaseExpandableListAdapter {
	/**
	 * Used only to reach the hosting activity: getActivity() is called on it each time a row is
	 * inflated.
	 */
	private PlanListFragment context;
	// 父列表的数据
	private List<Map<String, String>> parentaction;
	// 子列表的数据
	private List<List<Map<String, String>>> childaction;
	/**
	 * Holders are kept in fields but reassigned on every getGroupView or getChildView call, so
	 * each one refers only to the row currently being bound.
	 */
	private ViewHolderParent vp;
	private ViewHolderChild vc;

	public ActionListAdapter(List<Map<String, String>> parentaction,
			List<List<Map<String, String>>> childaction,
			PlanListFragment context) {
		this.parentaction = parentaction;
		this.context = context;
		this.childaction = childaction;
	}

	/**
	 * 返回父标题的个数
	 * 
	 * @return
	 */
	@Override
	public int getGroupCount() {

		return parentaction.size();
	}

	/**
	 * 根据父标题的index返回父标题的数据
	 * 
	 * @param groupPosition
	 * @return
	 */
	@Override
	public Object getGroup(int groupPosition) {

		return parentaction.get(groupPosition);
	}

	/**
	 * 返回父标题的id
	 * 
	 * @param groupPosition
	 * @return
	 */
	@Override
	public long getGroupId(int groupPosition) {
		// Every group reports id 0, alongside hasStableIds returning false.
		return 0;
	}

	/**
	 * 根据父标题的index，返回子标题的个数
	 * 
	 * @param groupPosition
	 * @return
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// A missing inner list at groupPosition throws; an empty inner list gives a group with no
		// children.
		return childaction.get(groupPosition).size();
	}

	/**
	 * 根据父标题的index，获取子标题里面的数据
	 * 
	 * @param groupPosition
	 * @param childPosition
	 * @return
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childaction.get(groupPosition).get(childPosition);
	}

	/**
	 * 根据子标题的对应的id
	 * 
	 * @param groupPosition
	 * @param childPosition
	 * @return
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	/**
	 * 获取是否稳定了Id，稳定就是说这个parentId里的所有id都不会发生改变
	 * 
	 * @return
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * 返回父标题的样式
	 * 
	 * @param groupPosition
	 * @param isExpanded
	 * @param convertView
	 * @param parent
	 * @return
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// lookups are cached in a new holder; otherwise the holder is taken back from the tag.
		if (convertView == null) {
			vp = new ViewHolderParent();
			convertView = LayoutInflater.from(context.getActivity()).inflate(
					R.layout.action_itemparent, null);
			vp.action_parent_name = (TextView) convertView
					.findViewById(R.id.actionparentname);
			convertView.setTag(vp);
		} else {
			vp = (ViewHolderParent) convertView.getTag();
		}
		// The group title comes from the S_NAME key of the parent map.
		vp.action_parent_name
				.setText(parentaction.get(groupPosition).get("S_NAME"));
		return convertView;
	}

	/**
	 * 对子标题进行设值
	 * 
	 * @param groupPosition
	 * @param childPosition
	 * @param isLastChild
	 * @param convertView
	 * @param parent
	 * @return
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			vc = new ViewHolderChild();
			convertView = LayoutInflater.from(context.getActivity()).inflate(
					R.layout.action_itemchild, null);
			vc.action_child_name = (TextView) convertView
					.findViewById(R.id.actionchildname);
			vc.action_hard_bar = (RatingBar) convertView
					.findViewById(R.id.actionhardbar);
			vc.action_child_zushu = (TextView) convertView
					.findViewById(R.id.actionchildzushu);
			vc.action_child_num = (TextView) convertView
					.findViewById(R.id.actionchildnum);
			vc.actionchildlevel = (TextView) convertView
					.findViewById(R.id.actionchildlevel);
			convertView.setTag(vc);
		} else {
			vc = (ViewHolderChild) convertView.getTag();
		}
		if (childaction != null) {
			vc.action_child_name.setText(childaction.get(groupPosition)
					.get(childPosition).get("S_NAME"));

			// S_HIGH must be a numeric string: "3" gives a rating of 3.0, while a null or
			// non-numeric value makes parseFloat throw.
			vc.action_hard_bar.setRating(Float.parseFloat(childaction.get(
					groupPosition).get(childPosition).get("S_HIGH")));
			// The two values are joined with no separator, so UPC_SETPNUM "12" and UPC_SETPWEI "x"
			// show "12x".
			vc.action_child_num.setText(childaction.get(groupPosition).get(
					childPosition).get("UPC_SETPNUM")
					+ childaction.get(groupPosition).get(childPosition)
							.get("UPC_SETPWEI"));
			// The group count gets 组 appended, so UPC_SETPZU "4" shows "4组".
			vc.action_child_zushu.setText(childaction.get(groupPosition).get(
					childPosition).get("UPC_SETPZU")
					+ "组");
			// S_TYPE picks a label set and S_LEVEL, 0 to 2, picks the label within it. Type "0"
			// gives 慢速/匀速/快速, type "1" gives 轻松/中等/突破, and type "2" clears the label. For example,
			// type "1" with level "2" shows 突破. A null S_TYPE or S_LEVEL throws on equals.
			if (childaction.get(groupPosition).get(childPosition).get("S_TYPE")
					.equals("0")) {
				if (childaction.get(groupPosition).get(childPosition)
						.get("S_LEVEL").equals("0")) {
					vc.actionchildlevel.setText("慢速");
				} else if (childaction.get(groupPosition).get(childPosition)
						.get("S_LEVEL").equals("1")) {
					vc.actionchildlevel.setText("匀速");
				} else if (childaction.get(groupPosition).get(childPosition)
						.get("S_LEVEL").equals("2")) {
					vc.actionchildlevel.setText("快速");
				}
			} else if (childaction.get(groupPosition).get(childPosition)
					.get("S_TYPE").equals("1")) {
				if (childaction.get(groupPosition).get(childPosition)
						.get("S_LEVEL").equals("0")) {
					vc.actionchildlevel.setText("轻松");
				} else if (childaction.get(groupPosition).get(childPosition)
						.get("S_LEVEL").equals("1")) {
					vc.actionchildlevel.setText("中等");
				} else if (childaction.get(groupPosition).get(childPosition)
						.get("S_LEVEL").equals("2")) {
					vc.actionchildlevel.setText("突破");
				}
			} else if (childaction.get(groupPosition).get(childPosition)
					.get("S_TYPE").equals("2")) {
				if (childaction.get(groupPosition).get(childPosition)
						.get("S_LEVEL").equals("0")) {
					vc.actionchildlevel.setText("");
				} else if (childaction.get(groupPosition).get(childPosition)
						.get("S_LEVEL").equals("1")) {
					vc.actionchildlevel.setText("");
				} else if (childaction.get(groupPosition).get(childPosition)
						.get("S_LEVEL").equals("2")) {
					vc.actionchildlevel.setText("");
				}
			}

		}
		return convertView;
	}

	/**
	 * 当选择子标题的时候调用
	 * 
	 * @param groupPosition
	 * @param childPosition
	 * @return
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches the five child-row views so that findViewById runs only when a row is first inflated.
	 */
	class ViewHolderChild {
		TextView action_child_num;
		TextView action_child_zushu;
		RatingBar action_hard_bar;
		TextView action_child_name;
		TextView actionchildlevel;
	}

	class ViewHolderParent {
		TextView action_parent_name;
	}
}
