/*
 * Holds the selectable country list for onboarding and saves the confirmed choice. On creation it
 * seeds an empty list, builds the data-binding adapter with click handling, and loads countries in
 * viewModelScope. While loading, it checks the entry whose country abbreviation equals
 * countryCode. A click rebuilds the list so that only rows sharing the clicked id are checked.
 * confirmSelection saves the checked entry's country and language and emits the onboarding route.
 */
package app.onboarding.countryselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.loyalty.model.CountryLanguagePair
import app.recycler.config.RecyclerViewConfig
import app.onboarding.usecase.SaveCountryUseCase
import app.onboarding.usecase.SaveLanguageUseCase
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.base.DataBindingAdapter
import com.gallavex.common.date.Event
import com.gallavex.common.usecase.GetCountryListUseCase
import com.gallavex.splash.LayoutIds
import com.gallavex.splash.StateIds
import com.gallavex.subway.navigation.onboarding.OnboardingEvent
import kotlinx.coroutines.launch

internal class CountriesViewModel(
    private val getCountryList: GetCountryListUseCase,
    private val saveCountry: SaveCountryUseCase,
    private val saveLanguage: SaveLanguageUseCase
): BaseViewModel() {

    private val itemLayoutId = LayoutIds.itemCountry
    /**
     * Assigned by setupAdapter during init, so it is set before any fragment reads it.
     */
    lateinit var adapter: DataBindingAdapter<CountryLanguagePair>
    val countryAdapter = RecyclerViewConfig()

    var countryCode: String? = null
    private val countries = MutableLiveData<List<CountryLanguagePair>>()
    fun getCountries(): LiveData<List<CountryLanguagePair>> = countries

    private val outcome = MutableLiveData<OnboardingEvent>()
    fun getOutcome(): LiveData<OnboardingEvent> = outcome

    init {
        // Seeds a non-null list so confirmSelection can run before loading finishes.
        countries.value = listOf()
        setupAdapter()
        loadCountryList()
    }

    private fun setupAdapter() {
        adapter = DataBindingAdapter(
            itemLayoutId,
            StateIds.model,
            listOf(),
            compareItems = { oldItem, newItem -> oldItem.id == newItem.id }
        )

        countryAdapter.adapter = adapter
        // Example: clicking id 3 among ids 1, 2, 3 yields checked false, false, true, and the new
        // list reaches the adapter through the fragment's observer.
        adapter.setOnItemClickListener { position, item ->
            countries.value = countries.value?.map { it.copy(checked = item?.id == it.id) }
        }
    }

    private fun loadCountryList() = viewModelScope.launch {
        try {
            // If countryCode is null, entries whose country or abbr is null also compare equal and
            // get checked.
            val countryList = getCountryList.getCountries().map { item -> item.copy(checked = countryCode == item.country?.abbr) }
            countries.postValue(countryList)
        } catch (ex: Exception) {
            // On any failure only titleAction runs, and the list keeps its current value.
            titleAction("Error")
        }
    }

    fun confirmSelection() {
        // Only the first checked entry counts.
        val country = countries.value?.firstOrNull { it.checked }
        // With nothing checked, a message event is posted and nothing is saved.
        if (country == null) getMutableMessages().value = Event("Choose country, please.")
        else {
            saveCountry.saveCountry(country.country?.abbr)
            saveLanguage.saveLanguage(country.language?.abbr)
            outcome.value = OnboardingEvent.OnboardingRoute
        }
    }
}
