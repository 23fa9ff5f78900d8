/*
 * Draws one green line chart for a report screen. onCreate inflates the layout, binds the two
 * containers and passes a list to initChart. initChart builds one AChartEngine series with list
 * positions as x and random values as y, styles it through initRenderer and setChartSettings, and
 * adds the chart view to the container. setChartSettings reads the point count from the XWidth
 * field, so initChart must set that field first. Only the list's size is used, never its items.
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

public class ShuJuBaoGaoChartDetailActivity extends BaseActivity {
    /**
     * Point count set by initChart; setChartSettings takes the x label count and pan limit from
     * it.
     */
    int XWidth;
    @BindView(R.id.rl_chart_root)
    RelativeLayout rl_chart_root;

    @BindView(R.id.rl_chart)
    RelativeLayout rl_chart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shujubaogao_chart_detail);
        setActionBar("数据报告");
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates; before this the fields are null.
        ButterKnife.bind(this);
        rl_chart_root.setVisibility(View.VISIBLE);
        // Only this list's size reaches the chart; while it is empty the series gets no points.
        List<TestBean> list = new ArrayList<>();

        initChart(rl_chart, list);
    }

    private void initChart(RelativeLayout rl, List<TestBean> txmlist) {
        XWidth = txmlist.size();// 获取数据数量，即X轴显示的数量
        int[] xValues = new int[txmlist.size()];
        int[] yValues = new int[txmlist.size()];
        XYSeries line1 = new XYSeries("");// 线条的信息获取
        XYSeriesRenderer renderer1 = new XYSeriesRenderer();// 线条的样式
        XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();// 线条数据管理
        XYMultipleSeriesRenderer mXYMultipleSeriesRenderer = new XYMultipleSeriesRenderer();// 线条的样式集合

        initRenderer(renderer1, Color.GREEN, PointStyle.POINT, true, 1);// 第一条线的样式配置

        for (int i = 0; i < txmlist.size(); i++) {
            // Math.random() * 200 + 1 lies in [1, 201), so the cast gives 1 to 200, e.g. 0.4995
            // becomes 100; the y range of 0 to 260 leaves room above the top point.
            line1.add(i, (int) (Math.random() * 200 + 1));// 线条的坐标的设置，第一个为x坐标，第二个为y坐标
        }

        // Series and renderers are paired by index, so series 0 is drawn with renderer1.
        mDataset.addSeries(line1);
        mXYMultipleSeriesRenderer.addSeriesRenderer(renderer1);// 添加线条样式
        // 设置坐标的样式，x轴范围为0到XWidth-1，y轴范围为0到260
        setChartSettings(mXYMultipleSeriesRenderer, "X", "Y", 0, XWidth-1, 0, 260, Color.WHITE, Color.WHITE);
        GraphicalView chart = ChartFactory.getLineChartView(this, mDataset, mXYMultipleSeriesRenderer); // 获得view
        rl.addView(chart, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));// 添加到RelativeLayout容器中
    }

    /* 线条样式 */
    private XYSeriesRenderer initRenderer(XYSeriesRenderer renderer, int color, PointStyle style, boolean fill,
            int line_width) {
        // Sets the style on the given renderer in place and returns that same object; initChart
        // ignores the return value.
        renderer.setColor(color);// 线条颜色
        renderer.setPointStyle(style);// 点的样式
        renderer.setFillPoints(fill);
        renderer.setLineWidth(line_width);
        return renderer;
    }

    /* 设置坐标 */
    protected void setChartSettings(XYMultipleSeriesRenderer mXYMultipleSeriesRenderer, String xTitle, String yTitle,
                                    double xMin, double xMax, double yMin, double yMax, int axesColor, int labelsColor) {
        // 有关对图表的渲染可参看api文档
        mXYMultipleSeriesRenderer.setChartTitle("");
        mXYMultipleSeriesRenderer.setXTitle("");
        mXYMultipleSeriesRenderer.setYTitle("");
        mXYMultipleSeriesRenderer.setBackgroundColor(Color.WHITE);//背景色
        mXYMultipleSeriesRenderer.setApplyBackgroundColor(true);
        mXYMultipleSeriesRenderer.setFitLegend(false);//不调整图例位置
        // With title and label text at size 0, the empty titles and white label colours below draw
        // no visible text.
        mXYMultipleSeriesRenderer.setAxisTitleTextSize(0);// 坐标轴标题字体大小
        mXYMultipleSeriesRenderer.setLabelsTextSize(0);// 数字大小

        mXYMultipleSeriesRenderer.setYLabelsColor(0, getResources().getColor(R.color.white));
        // initChart passes 0 and XWidth-1, so five points give an x axis from 0 to 4.
        mXYMultipleSeriesRenderer.setXAxisMin(xMin); // x轴的数据的最小值
        mXYMultipleSeriesRenderer.setXAxisMax(xMax); // X轴的数据最大值
        mXYMultipleSeriesRenderer.setYAxisMin(yMin); // 数据y轴的最小值
        mXYMultipleSeriesRenderer.setYAxisMax(yMax); // 数据Y轴的最大值

        mXYMultipleSeriesRenderer.setAxesColor(axesColor);//坐标轴颜色
        mXYMultipleSeriesRenderer.setLabelsColor(labelsColor);
        mXYMultipleSeriesRenderer.setShowGrid(false);// 是否显示网格
        mXYMultipleSeriesRenderer.setGridColor(Color.GRAY);
        mXYMultipleSeriesRenderer.setYLabels(20);
        // Reads the field, not a parameter: five points request four x labels.
        mXYMultipleSeriesRenderer.setXLabels(XWidth-1);
        //调整Y轴数字对齐方式，靠右对齐
        mXYMultipleSeriesRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mXYMultipleSeriesRenderer.setPointSize(10f);// 点的大小
        mXYMultipleSeriesRenderer.setShowLegend(false);//不显示底下的线条名称
        mXYMultipleSeriesRenderer.setLegendHeight(45);//图例高度
        mXYMultipleSeriesRenderer.setLegendTextSize(30);

        // With zoom and pan off on both axes, the ranges set above stay fixed.
        mXYMultipleSeriesRenderer.setZoomEnabled(false,false);//缩放控制
        mXYMultipleSeriesRenderer.setPanEnabled(false,false);
        mXYMultipleSeriesRenderer.setAntialiasing(true);//抗锯齿

        mXYMultipleSeriesRenderer.setMargins(new int[]{0, 0, 0, 0});
        mXYMultipleSeriesRenderer.setMarginsColor(getResources().getColor(R.color.white));//边距颜色

        // The x pan limit reaches XWidth, one past xMax; it matters only if panning is enabled.
        mXYMultipleSeriesRenderer.setPanLimits(new double[]{0, XWidth, 0, 260});//设置X轴 Y轴可以平移的范围
    }
}
