package com.pelnevio.eaaccess.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelnevio.eaaccess.utils.ChartHeuristics
import com.pelnevio.eaaccess.utils.Resource

/**
 * Holds the chart scanner's outcome, so it outlives the scanner's view.
 */
class HomeViewModel : ViewModel() {

    private val _chartAnalysis = MutableLiveData<Resource<ChartHeuristics.ChartInsights>>()
    val chartAnalysis: LiveData<Resource<ChartHeuristics.ChartInsights>> = _chartAnalysis

    fun postChartAnalysisLoading() {
        _chartAnalysis.postValue(Resource.Loading())
    }

    fun postChartAnalysisSuccess(insights: ChartHeuristics.ChartInsights) {
        _chartAnalysis.postValue(Resource.Success(insights))
    }

    fun postChartAnalysisError(message: String) {
        _chartAnalysis.postValue(Resource.Error(message))
    }
}
