// Stand-in for AChartEngine's org.achartengine.chart.PointStyle (the library is not served): the point
// shapes a series can mark its values with.
package org.achartengine.chart;

public enum PointStyle {
    X, CIRCLE, TRIANGLE, SQUARE, DIAMOND, POINT
}
