package app.impact

import app.error.GenericError
import app.network.NoInternetError
import app.error.RetryError
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedViewModel
import event.Event
import java.net.UnknownHostException

class LoadCoroutine(private val viewModel: Co2eSavedViewModel)
{
    suspend operator fun invoke()
    {
        viewModel.apply {
            val result = userRepository.fetchCo2eSaved()

            when (result.isSuccess)
            {
                true ->
                {
                    val response = result.getOrThrow()

                    // A saved value of 0 is posted as a RetryError instead of data, so the screen
                    // offers the Discover action.
                    when (response.co2eSavedValue == 0.0)
                    {
                        true -> errorEvent.value = Event(RetryError {})
                        else -> dataEvent.value  = Event(response)
                    }

                    loading.value = false
                }
                else ->
                {
                    // The failure is mapped to an error: UnknownHostException becomes
                    // NoInternetError and anything else becomes GenericError. Loading is cleared
                    // after the event in both outcomes.
                    result.exceptionOrNull()?.let {
                        errorEvent.value = when (it)
                        {
                            is UnknownHostException -> Event(NoInternetError)
                            else                    -> Event(GenericError)
                        }

                        loading.value = false
                    }
                }
            }
        }
    }
}
