/*
 * Shows one bus transfer plan passed in the intent as a BusPath: a summary line, then an
 * expandable list of steps between a start header and an end footer. onCreate reads fromAndTo,
 * busType, the path and the start and end names. It fills the summary from the path and gives the
 * adapter the items built by AMapUtil.convertToTransitDetailListItem. The group-click listener and
 * the map listener are given this activity and read the endpoints, path, bus type and adapter
 * through the static accessors.
 */
package com.it0791.dudubus.activity.transfer;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteSearch;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.util.AMapUtil;
import com.it0791.dudubus.util.ToastUtil;

import java.util.List;

import unnamed.TransferDetailFooterView;
import unnamed.TransferDetailGroupClickListener;
import unnamed.TransferDetailHeaderView;
import unnamed.TransferDetailMapClickListener;
import unnamed.TransitDetailExpandableAdapter;

/**
 * 换乘方案详情
 */
public class TransferListDetailActivity extends BaseActivity {

	private ExpandableListView detailListView;// 子列表
	private TextView lineNameView;// 线路名称
	private TextView durationView;// 花费时间
	private TextView distanceView;// 乘车距离
	private TextView walkView;// 步行距离数值
	private TransitDetailExpandableAdapter detailAdapter;
	private TransferDetailHeaderView headerView;
	private TransferDetailFooterView footerView;

	private RouteSearch.FromAndTo fromAndTo;
	private BusPath busPath;
	private String startPlace;
	private String endPlace;
	private int busType;

	public static RouteSearch.FromAndTo getFromAndTo(TransferListDetailActivity activity) {
		return activity.fromAndTo;
	}

	public static BusPath getBusPath(TransferListDetailActivity activity) {
		return activity.busPath;
	}

	public static int getBusType(TransferListDetailActivity activity) {
		return activity.busType;
	}

	public static TransitDetailExpandableAdapter getDetailAdapter(TransferListDetailActivity activity) {
		return activity.detailAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_list_detail);
		setTitle("换乘详情");
		showRightTxt(true);

		detailAdapter = new TransitDetailExpandableAdapter(this);
		headerView = new TransferDetailHeaderView(TransferListDetailActivity.this, this);
		footerView = new TransferDetailFooterView(TransferListDetailActivity.this, this);
		this.fromAndTo = getIntent().getParcelableExtra("fromAndTo");
		this.busType = getIntent().getIntExtra("busType", 0);
		this.busPath = getIntent().getParcelableExtra("EXTRA_BUS_PATH");// 必须获取到传过来的busPath，否则activity不能显示
		this.startPlace = getIntent().getStringExtra("EXTRA_START_PLACE");
		this.endPlace = getIntent().getStringExtra("EXTRA_END_PLACE");
		// A missing path shows a toast and calls finish. finish only schedules the close, so the
		// rest of onCreate still runs, wiring the views, and the busPath check below skips filling
		// them.
		if (this.busPath == null) {
			ToastUtil.show(this, "获取换乘方案详情失败");
			finish();
		}

		detailListView = (ExpandableListView) findViewById(R.id.transfer_detail_list);
		lineNameView = (TextView) findViewById(R.id.transfer_line_name);
		durationView = (TextView) findViewById(R.id.transfer_time);
		distanceView = (TextView) findViewById(R.id.transfer_distance);
		walkView = (TextView) findViewById(R.id.transfer_walk_distance);
		detailListView.addHeaderView(headerView);
		detailListView.addFooterView(footerView);
		detailListView.setAdapter(detailAdapter);
		detailListView.setOnGroupClickListener(new TransferDetailGroupClickListener(this));
		setRightTxtOnClickListener("地图", new TransferDetailMapClickListener(this));
		if (busPath != null)
		{
			List<BusStep> busSteps = busPath.getSteps();
			if (busSteps != null && !busSteps.isEmpty())
			{
				BusStep firstStep = AMapUtil.getFirstBusStep(busSteps);
				String name = AMapUtil.getBusStepLineName(firstStep);
				lineNameView.setText(name);
				// With more than one step, the last line's name is appended only if its bus line
				// id differs from the first step's and the name is not empty, giving for example
				// "A → B". A single line keeps just its own name.
				if (busSteps.size() > 1)
				{
					BusStep lastStep = AMapUtil.getLastBusStep(busSteps);
					String lastBusName = AMapUtil.getBusStepLineName(lastStep);
					if (lastStep != null && !lastStep.getBusLine().getBusLineId().equals(firstStep.getBusLine().getBusLineId())
							&& !TextUtils.isEmpty(lastBusName))
					{
						lineNameView.append(" → ");
						lineNameView.append(lastBusName);
					}
				}
			}
			// Duration seconds are divided by 60 with the fraction dropped, so 1830 s shows as
			// 约30分钟.
			durationView.setText(String.format("约%d分钟", busPath.getDuration() / 60));
			// Bus distance in metres is divided by 1000 as a float and shown to two places, so
			// 12345 m shows as 12.35公里.
			distanceView.setText(String.format("%.2f公里", busPath.getBusDistance() / 1000));
			// Walk distance is cast to int, dropping any fraction, so 350.8 m shows as 步行350米.
			walkView.setText(String.format("步行%d米", (int) busPath.getWalkDistance()));
			this.headerView.nameView.setText(String.format("起点（%s）", this.startPlace));
			this.footerView.nameView.setText(String.format("终点（%s）", this.endPlace));
			detailAdapter.items = AMapUtil.convertToTransitDetailListItem(busPath);
			detailAdapter.notifyDataSetChanged();
			// Groups are expanded after notifyDataSetChanged so that getGroupCount reflects the
			// new items.
			for (int i = 0; i < detailAdapter.getGroupCount(); i++)
			{
				detailListView.expandGroup(i);
			}

		}
	}

}
