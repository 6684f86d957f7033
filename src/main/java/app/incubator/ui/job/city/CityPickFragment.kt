/*
 * Shows a city picker with two lists, both backed by CityPickViewModel, and closes the host
 * activity once the user makes a choice. onActivityCreated gets the view model, sets up the
 * toolbar, observers and adapters, then starts the view model and asks for hot-job city data. Text
 * typed in the input goes through doSearch into the view model's query; its cities LiveData fills
 * cityList, and hireCitiesData fills hireList. Objects tied to the view are held in
 * AutoClearedValue wrappers owned by this fragment.
 */
package app.incubator.ui.job.city

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import app.incubator.domain.job.model.CityItem
import app.incubator.lib.common.util.AutoClearedValue
import app.incubator.lib.common.util.KeyboardUtils
import app.incubator.skeleton.user.UserCenterNavigator
import app.incubator.skeleton.viewmodel.Injectable
import app.incubator.ui.job.R
import app.incubator.ui.job.common.ActionCallback
import app.incubator.ui.job.databinding.JobCityPickFragmentBinding

import javax.inject.Inject

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

class CityPickFragment : Fragment(), Injectable {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var userCenterNavigator: UserCenterNavigator

    lateinit var cityPickViewModel: CityPickViewModel

    /**
     * Set in onCreateView; every binding.get() in the later callbacks relies on that having
     * happened first.
     */
    lateinit var binding: AutoClearedValue<JobCityPickFragmentBinding>

    internal lateinit var adapter: AutoClearedValue<CityListAdapter>
    /**
     * Backs hireList and is filled by hireCitiesData, while adapter backs cityList and is filled
     * by the cities observer.
     */
    internal lateinit var adapter2: AutoClearedValue<CityListAdapter>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate<JobCityPickFragmentBinding>(inflater, R.layout.job_city_pick_fragment, container, false)
        binding = AutoClearedValue(this, dataBinding)
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must be assigned before initRecyclerView, which observes cityPickViewModel.cities.
        cityPickViewModel = ViewModelProviders.of(this, viewModelFactory).get(CityPickViewModel::class.java)

        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.get().toolbar)
        setHasOptionsMenu(true)
        binding.get().toolbar.setNavigationOnClickListener { this@CityPickFragment.activity?.onBackPressed() }

        // The observer registered here reads this.adapter, which is only assigned a few lines
        // below, so its callback needs that field set before it first runs.
        initRecyclerView()

        // Both adapters share onCitySelected, so a tap in either list ends the screen.
        val adapter = CityListAdapter(callback = ::onCitySelected)
        binding.get().cityList.adapter = adapter
        this.adapter = AutoClearedValue(this, adapter)

        initSearchInputListener()

        cityPickViewModel.start()
        //initData
        cityPickViewModel.getFindHotJobCity("",false,false)

        val adapter2 = CityListAdapter(callback = ::onCitySelected)
        binding.get().hireList.adapter = adapter2
        this.adapter2 = AutoClearedValue(this,adapter2)

        cityPickViewModel.hireCitiesData.observe(this, Observer {
            hireCitiesData(it)
        })

        // view is non-null here because onCreateView has already returned the binding root.
        val buttonAllCity = view!!.findViewById<TextView>(R.id.city_all_textview)
        buttonAllCity!!.setOnClickListener { buttonClickAllCity(it) }

        // The lambda runs cityPickViewModel.updateData in a coroutine on the UI dispatcher.
        binding.get().callback = ActionCallback(activity!!, userCenterNavigator) {
            launch(UI) {
                cityPickViewModel.updateData()
            }
        }

        // Each resource is pushed into the binding as searchResource, and executePendingBindings
        // applies it immediately rather than on the next frame.
        cityPickViewModel.isUpdating().observe(this, Observer { resource ->
            binding.get().searchResource = resource
            binding.get().executePendingBindings()
        })
    }

    private fun buttonClickAllCity(view: View) {
        // A null city is passed through as the choice; the clicked view is not used.
        onCitySelected(null)
    }

    private fun onCitySelected(city: CityItem?) {
        cityPickViewModel.selectCity(city)
        // Only finishes the activity; any result is left to cityPickViewModel.selectCity.
        activity?.finish()
    }

    private fun initSearchInputListener() {
        binding.get().input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit searches with refresh false, so the keyboard stays open and setQuery
                // gets false.
                doSearch(binding.get().input, false)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Both the search action and IME_NULL run a full search with refresh true.
        binding.get().input.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_NULL) {
                doSearch(v)
                true
            } else {
                false
            }
        }
        // Only ACTION_DOWN is handled, so one Enter press searches once rather than on both down
        // and up.
        binding.get().input.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                doSearch(v)
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    private fun doSearch(v: View, refresh: Boolean = true) {
        // The query is always read from the input, whichever view is passed; v is used only to
        // hide the keyboard.
        val query = binding.get().input.text.toString()
        if (refresh) {
            // Dismiss keyboard
            KeyboardUtils.hideKeyboard(v)
        }
        binding.get().query = query
        cityPickViewModel.setQuery(query, refresh)
    }


    private fun initRecyclerView() {
        binding.get().cityList.layoutManager
        cityPickViewModel.cities.observe(this, Observer { result ->
            binding.get().resultCount = if (result == null || result.isEmpty()) 0 else result.size
            adapter.get().replace(result)
            binding.get().executePendingBindings()
        })
    }

    private fun hireCitiesData(data: List<CityItem>?) {
        binding.get().hireList.layoutManager
        // A null list leaves hireList and resultCount unchanged.
        data?.let {
            // The count comes from the cities list, not from data; with 5 hire cities and 12
            // cities, resultCount is 12.
            binding.get().resultCount = cityPickViewModel.cities.value?.size ?: 0
            adapter2.get().replace(data)
        }
    }
}
