/*
 * Backs a problem-report screen by merging the chosen issue and the attached photo URIs into one
 * ReportProblemUi, loading the user's email in the background, and sending the report. selectType,
 * addImage and removeImage write two state flows. The combine started in init rebuilds the whole
 * UI state on every change to those flows, carrying over the current email text and click counter.
 * post builds a multipart part per photo, calls sdkRequester.support with the issue title, email,
 * the description with billing logs appended, and the photo URIs, and then calls reset on the
 * billing log repository.
 */
package com.dalderex.dalderex.ui.screens.problem

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.EventTracker
import com.common.TypeEvent
import com.privenex.domain.interactors.ExtApi
import com.dalderex.dalderex.R
import com.dalderex.dalderex.api.FileReader
import com.dalderex.dalderex.domain.SdkRequester
import com.dorrotra.sdk.repo.LogBillingRepository
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import okhttp3.MultipartBody
import timber.log.Timber

class ReportProblemViewModel @Inject constructor(
    private val logBillingRepository: LogBillingRepository,
    private val extApi: ExtApi,
    private val fileReader: FileReader,
    internal val resources: Resources,
    internal val tracker: EventTracker,
    private val sdkRequester: SdkRequester,
) : ViewModel() {

    /**
     * Incremented by incClickCounter; each state rebuilt by the combine copies its current value,
     * so changing the issue or photos keeps the count.
     */
    private var clickCounter = 0

    /**
     * The message goes to the tracker as a GeneralException event; a blank message is replaced by
     * toString(), and a null message becomes "".
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        tracker.trackEvent(TypeEvent.GeneralException, throwable.message?.run {
            if (isBlank()) throwable.toString() else this
        } ?: "")
    }

    /**
     * Stays null until the combine first emits; every copy(...) on it until then yields null.
     */
    internal val _uiState = MutableLiveData<ReportProblemUi>()

    val uiState: LiveData<ReportProblemUi>
        get() = _uiState

    private val selectedIssue = MutableStateFlow<Issue?>(null)
    private val selectedPhotos = MutableStateFlow<List<Uri>>(emptyList())

    init {
        // Both sources are StateFlows with initial values, so this emits right away with no issue
        // and an empty photo list. The fixed issue list with ids 0 to 5 is rebuilt on each
        // emission, and emailText is read from the previous state.
        viewModelScope.launch(exceptionHandler) {
            combine(
                selectedIssue,
                selectedPhotos
            ) { issue, photos ->
                ReportProblemUi(
                    issue,
                    listOf(
                        Issue(0, resources.getString(R.string.support_issue_bug)),
                        Issue(1, resources.getString(R.string.support_issue_server_speed)),
                        Issue(2, resources.getString(R.string.support_issue_email_issue)),
                        Issue(3, resources.getString(R.string.support_issue_crash)),
                        Issue(4, resources.getString(R.string.support_issue_remove_account)),
                        Issue(5, resources.getString(R.string.support_issue_other)),
                    ),
                    photos,
                    _uiState.value?.emailText,
                    clickCounter = clickCounter,
                )
            }.collect { data -> _uiState.value = data }
        }
        // Fetches the email off the main thread and writes it into the state on Main.
        initEmail()
    }

    fun selectType(issue: Issue) {
        viewModelScope.launch(exceptionHandler) {
            // A StateFlow skips values equal to its current one, so picking the same issue again
            // triggers no rebuild.
            selectedIssue.value = issue
        }
    }

    fun addImage(uri: Uri) {
        viewModelScope.launch(exceptionHandler) {
            // A new list is emitted, since changing the old list in place would not notify the
            // flow. The same URI can be added more than once.
            selectedPhotos.emit(selectedPhotos.value.toMutableList().apply { add(uri) })
        }
    }

    fun removeImage(uri: Uri) {
        viewModelScope.launch(exceptionHandler) {
            // remove drops only the first match; a URI not in the list gives an equal list, which
            // the StateFlow does not re-emit.
            selectedPhotos.emit(selectedPhotos.value.toMutableList().apply { remove(uri) })
        }
    }

    fun post(email: String, description: String, context: Context) {
        viewModelScope.launch {
            // Each photo becomes a form part named "attachment" with a random file name and the
            // bytes returned by fileReader.
            val files = selectedPhotos.value.map { uri ->
                MultipartBody.Part.createFormData(
                    "attachment",
                    generateFileName(uri, context),
                    fileReader.read(uri)
                )
            }
            // With no issue selected the title is "Bug".
            sdkRequester.support(
                selectedIssue.value?.title ?: "Bug",
                email,
                processDescription(description),
                selectedPhotos.value
            )
            // Runs only after support returns normally; if it throws, the billing log is kept.
            logBillingRepository.reset()
        }
    }

    // Builds a random file name that keeps the extension of the URI's display name
    private fun generateFileName(uri: Uri, context: Context): String {
        Timber.tag("filename").d("generateFileName uri=$uri")
        // Only content URIs are queried for their display name; any other scheme leaves it null,
        // which gives a bare UUID name.
        val displayName = if (uri.scheme == "content") {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index != -1) it.getString(index) else null
                } else null
            }
        } else null

        val extension = try {
            var name = displayName
            // Strips any path, so "dir/shot.png" becomes "shot.png".
            val index = name?.lastIndexOf("/") ?: -1
            if (index != -1) name = name?.substring(index + 1)
            // Keeps the text after the last dot, so "shot.v2.png" gives "png". A name with no dot
            // has no extension.
            name?.takeIf { it.contains(".") }?.substring(name.lastIndexOf(".") + 1)
                .also { Timber.tag("filename").d("generateFileName res=$it") }
        } catch (e: Throwable) {
            // Any failure while parsing leaves the extension null.
            Timber.tag("filename").d("generateFileName e=$e")
            e.printStackTrace()
            null
        }

        // An empty extension, as from a name ending in ".", also falls back to a bare UUID.
        return if (extension != null && extension.isNotEmpty()) {
            "${UUID.randomUUID()}.$extension".also {
                Timber.tag("filename").d("generateFileName name nameExt = $it")
            }
        } else {
            "${UUID.randomUUID()}".also {
                Timber.tag("filename").d("generateFileName name default = $it")
            }
        }
    }

    /**
     * Description ends with billing logs if they exist
     */
    private fun processDescription(description: String): String {
        // With logs present, "Text" becomes "Text\n ===== Last Purchase Billing Information =====
        // \n" followed by the steps.
        return if (logBillingRepository.isNotEmpty()) {
            "$description\n ===== Last Purchase Billing Information ===== \n${logBillingRepository.getSteps()}"
        } else {
            description
        }
    }

    private fun initEmail() {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val info = sdkRequester.getUserInfo()
                withContext(Dispatchers.Main) {
                    _uiState.value = _uiState.value?.copy(emailText = info.email)
                }
            } catch (e: Throwable) {
                // A failed lookup sets the email to an empty string.
                withContext(Dispatchers.Main) {
                    _uiState.value = _uiState.value?.copy(emailText = "")
                }
            }
        }
    }

    /**
     * Has no effect until the first state exists.
     */
    fun setEmail(email: String) {
        _uiState.value = _uiState.value?.copy(emailText = email)
    }

    /**
     * The counter still grows while the state is null, and the next combine emission picks it up.
     */
    fun incClickCounter() {
        clickCounter++
        _uiState.value = _uiState.value?.copy(clickCounter = clickCounter)
    }
}
