package com.pelnevio.eaaccess.ui.home.addrobot

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelnevio.eaaccess.network.api.RetrofitInstance
import com.pelnevio.eaaccess.network.module.DashboardAuthLicenseBody
import com.pelnevio.eaaccess.network.module.DashboardCheckEmailBody
import com.pelnevio.eaaccess.network.module.Licence
import com.pelnevio.eaaccess.repository.RoboTraderRepository
import com.pelnevio.eaaccess.utils.Resource
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response

class AddRobotViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = RoboTraderRepository(application)

    /**
     * The stored licences, observed by HomeActivity (tab gating), home and assets.
     */
    val selectedLicences: LiveData<List<Licence>> = repository.getLicences()

    /**
     * The outcome of the last addLicence: the stored licence, or the message to show.
     */
    val addLicenceResult = MutableLiveData<Resource<Licence>>()

    fun addLicence(email: String) {
        // An empty field is refused before any call.
        if (email.isEmpty()) {
            addLicenceResult.value = Resource.Error("Enter the e-mail of your licence")
            return
        }
        viewModelScope.launch {
            try {
                val check = RetrofitInstance.dashboardApi.checkEmail(DashboardCheckEmailBody(email))
                val checkBody = check.body()
                if (!check.isSuccessful || checkBody?.licensed != true) {
                    addLicenceResult.postValue(Resource.Error(
                        checkBody?.message ?: serverMessage(check) ?: "This e-mail has no licence"))
                    return@launch
                }

                val auth = RetrofitInstance.dashboardApi.authLicense(
                    DashboardAuthLicenseBody(email, checkBody?.license_key ?: ""))
                val config = auth.body()
                if (!auth.isSuccessful || config?.phone_secret_key == null) {
                    addLicenceResult.postValue(Resource.Error(
                        config?.message ?: serverMessage(auth) ?: "The licence could not be authorised"))
                    return@launch
                }

                val licence = Licence(config.phone_secret_key, config.name ?: "", email, config.owner)
                repository.insertLicence(licence)
                addLicenceResult.postValue(Resource.Success(licence))
            } catch (e: Exception) {
                addLicenceResult.postValue(Resource.Error(
                    "Could not reach the licence server: ${e.localizedMessage ?: e.javaClass.simpleName}"))
            }
        }
    }

    /**
     * The "message" of a JSON error body, or null when there is none.
     */
    private fun serverMessage(response: Response<*>): String? {
        val text = response.errorBody()?.string() ?: return null
        return try {
            JSONObject(text).optString("message").ifEmpty { null }
        } catch (e: Exception) {
            null
        }
    }
}
