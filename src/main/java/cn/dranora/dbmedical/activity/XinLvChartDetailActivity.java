/*
 * Shows one line chart inside the chart container when the screen opens. onCreate binds the views,
 * reveals the chart root and passes an empty TestBean list to initChart. initChart builds one
 * series, styles it through initRenderer, applies axis and grid settings through setChartSettings,
 * and adds the resulting AChartEngine view to the container. XWidth and YWidth feed the point
 * generator, the axis ranges, the label counts and the pan limits, so changing either one moves
 * all of them together.
 */
package cn.dranora.dbmedical.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.dbmedical.Bean.TestBean;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class XinLvChartDetailActivity extends BaseActivity {

    @BindView(R.id.rl_chart)
    RelativeLayout rl_chart;
    @BindView(R.id.rl_chart_root)
    RelativeLayout rl_chart_root;

    //-----图表
    int XWidth = 100;//X轴最大值
    int YWidth = 30;//Y轴最大值
//-----图表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shujubaogao_xinlv_chart_detail);
        setActionBar("数据报告");
        // Binding has to follow setContentView, because the lookups search the inflated layout. It
        // must also come before the next line, which would otherwise read a null field.
        ButterKnife.bind(this);
        rl_chart_root.setVisibility(View.VISIBLE);
        // initChart uses the list only for its size and adds one point per element. With an empty
        // list the series gets no points, and only the grid and axes are drawn.
        List<TestBean> list = new ArrayList<>();
        initChart(rl_chart, list);
    }

    //init chart
    private void initChart(RelativeLayout rl, List<TestBean> txmlist) {
        XYSeries line1 = new XYSeries("");
        XYSeriesRenderer renderer1 = new XYSeriesRenderer();
        XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
        XYMultipleSeriesRenderer mXYMultipleSeriesRenderer = new XYMultipleSeriesRenderer();
        initRenderer(renderer1, Color.GREEN, PointStyle.POINT, true, 2);

        for (int i = 0; i < txmlist.size(); i++) {
            // Math.random() lies in [0, 1), so with YWidth = 30 this yields 1 to 30. For example,
            // 0.5 gives 15 + 1 = 16. The X value is the element index.
            int number = (int) (Math.random() * YWidth + 1);
            line1.add(i, number);
        }
        mDataset.addSeries(line1);
        mXYMultipleSeriesRenderer.addSeriesRenderer(renderer1);
        // With the current fields the axes span 0 to 99 on X and 0 to 29 on Y.
        setChartSettings(mXYMultipleSeriesRenderer, "X", "Y",
                0, XWidth - 1, 0, YWidth - 1,
                Color.WHITE, Color.WHITE);
        // AChartEngine pairs the dataset's series with the renderer's series renderers by index,
        // so line1 is drawn with renderer1. Both must be added before this call.
        GraphicalView chart = ChartFactory.getLineChartView(this, mDataset, mXYMultipleSeriesRenderer);
        rl.addView(chart, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置折线的颜色、点样式和线宽
     */
    private XYSeriesRenderer initRenderer(XYSeriesRenderer renderer, int color, PointStyle style,
                                          boolean fill, int lineWidth) {

        // Changes the given renderer in place and returns that same object, so callers may ignore
        // the return value, as initChart does.
        renderer.setColor(color);
        renderer.setPointStyle(style);
        renderer.setFillPoints(fill);
        renderer.setLineWidth(lineWidth);

        return renderer;
    }

    /**
     * 设置xy轴样式等
     */
    protected void setChartSettings(XYMultipleSeriesRenderer mXYMultipleSeriesRenderer,
                                    String xTitle, String yTitle, double xMin, double xMax,
                                    double yMin, double yMax, int axesColor, int labelsColor) {
        //有关对XYMultipleSeriesRenderer的一些设置
        mXYMultipleSeriesRenderer.setChartTitle("");
        mXYMultipleSeriesRenderer.setXTitle("");
        mXYMultipleSeriesRenderer.setYTitle("");
        mXYMultipleSeriesRenderer.setBackgroundColor(Color.parseColor("#ff0000"));
        mXYMultipleSeriesRenderer.setFitLegend(false);
        mXYMultipleSeriesRenderer.setAxisTitleTextSize(0); //设置轴标题文字的大小
        mXYMultipleSeriesRenderer.setLabelsTextSize(0);//设置刻度显示文字的大小(XY轴都会被设置)
        mXYMultipleSeriesRenderer.setXLabelsColor(getResources().getColor(R.color.white));
        mXYMultipleSeriesRenderer.setYLabelsColor(0, getResources().getColor(R.color.white));
        mXYMultipleSeriesRenderer.setXAxisMin(xMin);//设置X轴的起始位置
        mXYMultipleSeriesRenderer.setXAxisMax(xMax);//设置X轴的终点位置
        mXYMultipleSeriesRenderer.setYAxisMin(yMin);
        mXYMultipleSeriesRenderer.setYAxisMax(yMax);
        mXYMultipleSeriesRenderer.setAxesColor(axesColor);//设置轴的颜色
        mXYMultipleSeriesRenderer.setLabelsColor(labelsColor);//设置标签的颜色
        mXYMultipleSeriesRenderer.setShowGrid(true);
        mXYMultipleSeriesRenderer.setGridColor(Color.GRAY);//设置网格颜色
        mXYMultipleSeriesRenderer.setYLabels(YWidth);//设置Y轴刻度个数
        mXYMultipleSeriesRenderer.setXLabels(XWidth);//设置X轴刻度个数
        mXYMultipleSeriesRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mXYMultipleSeriesRenderer.setPointSize(10);
        mXYMultipleSeriesRenderer.setShowLegend(false);
        mXYMultipleSeriesRenderer.setLegendHeight(45);
        mXYMultipleSeriesRenderer.setLegendTextSize(30);

        // Zoom and pan are disabled on both axes, so the user sees the fixed ranges set above.
        mXYMultipleSeriesRenderer.setZoomEnabled(false, false);
        mXYMultipleSeriesRenderer.setPanEnabled(false, false);
        mXYMultipleSeriesRenderer.setAntialiasing(true);
        // AChartEngine reads the margins as top, left, bottom, right. All zero lets the plot fill
        // the container.
        mXYMultipleSeriesRenderer.setMargins(new int[]{0, 0, 0, 0});
        mXYMultipleSeriesRenderer.setMarginsColor(getResources().getColor(R.color.white));//设置背景色
        // These bounds come from the same fields as the axes: x from 0 to 100 and y from 0 to 30.
        mXYMultipleSeriesRenderer.setPanLimits(new double[]{0, XWidth, 0, YWidth});
    }
}
