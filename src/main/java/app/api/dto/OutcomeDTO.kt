/*
 * Carries an outcome's code and two messages through Gson, each private and null when the JSON
 * lacks it.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

class OutcomeDTO(

	@SerializedName(FIELD_OUT_COME_CODE)
	private var outComeCode : String? = null,

	@SerializedName(FIELD_COME_USER_MESSAGE)
	private var outComeUserMessage : String? = null,

	@SerializedName(FIELD_OUT_COME_MESSAGE)
	private var outComeMessage : String? = null,

) {
	/**
	 * These constants give the JSON key for each field, so other code can use the same names.
	 */
	companion object Const {
		const val FIELD_OUT_COME_CODE = "outComeCode"
		const val FIELD_COME_USER_MESSAGE = "outComeUserMessage"
		const val FIELD_OUT_COME_MESSAGE = "outComeMessage"
	}
}
