package com.gallavex.profile_preferences.di

import androidx.fragment.app.m
import app.api.dto.RegistrationDTO
import com.gallavex.profile_preferences.congratulations.CongratsViewModel
import com.gallavex.profile_preferences.forgot_password.domain.ForgotPasswordUseCase
import com.gallavex.profile_preferences.forgot_password.SendToEmailViewModel
import com.gallavex.profile_preferences.login.domain.ClearSessionUseCase
import com.gallavex.profile_preferences.login.domain.LogonUseCase
import com.gallavex.profile_preferences.login.domain.LogoutUseCase
import com.gallavex.profile_preferences.login.presentation.LoginViewModel
import com.gallavex.profile_preferences.usecase.user.GetMessagesListUseCase
import com.gallavex.profile_preferences.usecase.user.SetUserIdUseCase
import com.gallavex.profile_preferences.usecase.user.SetUserIdsUseCase
import com.gallavex.profile_preferences.messages.presentation.MessagesViewModel
import com.gallavex.profile_preferences.more.MoreViewModel
import com.gallavex.profile_preferences.navigation.bindings.ProfileNavigator
import com.gallavex.profile_preferences.preferences.PreferencesViewModel
import com.gallavex.profile_preferences.domain.SetupRepositoryHolder
import com.gallavex.profile_preferences.profile.domain.UpdateMemberUseCase
import com.gallavex.profile_preferences.domain.UserRepositoryHolder
import com.gallavex.profile_preferences.contact.ProfileViewModel
import com.gallavex.profile_preferences.registration.ValidateAndRegisterUserUseCase
import com.gallavex.profile_preferences.errorkeys.RegisterViewModel
import com.gallavex.profile_preferences.signup.SignUpViewModel
import com.gallavex.profile_preferences.usecases.ActivationUseCase
import com.gallavex.profile_preferences.usecases.ResendCodeUseCase
import com.gallavex.profile_preferences.usecases.VerificationUseCase
import com.gallavex.profile_preferences.verify_account.presentation.VerifyAccountViewModel
import com.gallavex.subway.DefaultWebNavigator
import com.gallavex.subway.RemoteConfigViewModel
import com.gallavex.subway.navigation.auth.AuthNavigator
import com.gallavex.subway.navigation.webpage.WebNavigator
import org.koin.dsl.module.module

/**
 * Every definition here is a factory, so each lookup builds a new instance and no view model or
 * use case state is shared between screens.
 */
val profileModule =
  module {
    // This definition is named, so it is looked up by the name "send_email". Renaming the string
    // breaks every lookup that uses it.
    factory("send_email") {
      SendToEmailViewModel(
        dispatchers = get(),
        forgotPasswordUseCase = get(),
        userLocaleParamsUseCase = get(),
        translationsHolder = get(),
        analyticsService = get()
      )
    }
    factory {
      ForgotPasswordUseCase(get())
    }
    factory("sign_in") {
      LoginViewModel(
        dispatchers = get(),
        logonUseCase = get(),
        translationsHolder = get(),
        clearSessionUseCase = get(),
        logoutUseCase = get(),
        analyticsService = get()
      )
    }
    factory {
      LogonUseCase(get())
    }
    factory {
      ClearSessionUseCase(get())
    }
    factory {
      LogoutUseCase(get())
    }
    factory("sign_up") {
      SignUpViewModel(
        dispatchers = get(),
        countriesSource = get(),
        cardValidator = get(),
        translationsHolder = get(),
        userLocaleParamsUseCase = get(),
        analyticsService = get(),
        urlsRepository = get()
      )
    }
    // This definition is unnamed, unlike the view models above, so it is resolved by its type
    // alone. Adding a second unnamed RegisterViewModel definition would make that lookup
    // ambiguous.
    factory {
      RegisterViewModel(
        dispatchers = get(),
        countriesSource = get(),
        validateAndRegisterUserUseCase = get(),
        keyValueStore = get(),
        urlsRepository = get(),
        recordAnalyticsUseCase = get(),
        appSettings = get()
      )
    }
    factory {
      // The three arguments are filled by type in constructor order. Changing the constructor's
      // parameter types means changing what is bound elsewhere, not this call.
      ValidateAndRegisterUserUseCase(get(), get(), get())
    }
    factory("send_code") {
      VerifyAccountViewModel(
        dispatchers = get(),
        activationUseCase = get(),
        userProfileUseCase = get(),
        translationsHolder = get(),
        verificationUseCase = get(),
        resendCodeUseCase = get(),
        analyticsService = get(),
        dynamicLinkStore = get()
      )
    }
    factory {
      ActivationUseCase(get())
    }
    factory {
      VerificationUseCase(get())
    }
    factory {
      ResendCodeUseCase(get())
    }
    // The three values are destructured by position from the parameters the caller passes, so they
    // must be supplied as data, then the profile-screen flag, then the token. A missing or
    // mistyped value fails when the view model is resolved, not at compile time. All other
    // dependencies come from the graph.
    factory("preferences") { (data: RegistrationDTO, isProfileScreen: Boolean, authToken: String) ->
      PreferencesViewModel(
        dispatchers = get(),
        accountApi = get(),
        userLocaleParamsUseCase = get(),
        getCountryEntityUseCase = get(),
        translationsHolder = get(),
        updateMemberUseCase = get(),
        getAndRefreshTokenUseCase = get(),
        memberRepository = get(),
        userSyncUseCase = get(),
        countriesSource = get(),
        analyticsService = get(),
        urlsRepository = get(),
        data = data,
        isProfileScreen = isProfileScreen,
        authToken = authToken
      )
    }
    factory("congrats") {
      CongratsViewModel()
    }
    factory {
      ProfileViewModel(
        dispatchers = get(),
        updateMemberUseCase = get(),
        translationsHolder = get(),
        isUserLoggedInUseCase = get(),
        userProfileUseCase = get(),
        memberRepository = get(),
        contentLookupUseCase = get(),
        userLocaleParamsUseCase = get(),
        countriesSource = get(),
        unreadCountUseCase = get(),
        storeRepository = get(),
        appConfigProvider = get(),
        promotionsUseCase = get(),
        recordAnalyticsUseCase = get(),
        analyticsService = get(),
        urlsRepository = get(),
        appPreferences = get(),
        cartRepository = get(),
        locationRepository = get()
      )
    }
    // The holder is a factory too, so it is created again on each lookup. Any state kept inside it
    // lives only as long as its owner.
    factory {
      UserRepositoryHolder(get())
    }

    factory {
      SetupRepositoryHolder(get())
    }
    factory {
      UpdateMemberUseCase(get(), get())
    }
    factory {
      MoreViewModel(
        dispatchers = get(),
        userSyncUseCase = get(),
        userLocaleParamsUseCase = get(),
        unreadCountUseCase = get(),
        userProfileUseCase = get(),
        memberRepository = get(),
        translationsHolder = get(),
        contentLookupUseCase = get(),
        storeRepository = get(),
        appConfigProvider = get(),
        analyticsService = get(),
        recordAnalyticsUseCase = get(),
        promotionsUseCase = get(),
        urlsRepository = get(),
        appPreferences = get(),
        cartRepository = get(),
        locationRepository = get(),
        appSettings = get(),
        isUserLoggedInUseCase = get()
      )
    }
    factory {
      MessagesViewModel(
        dispatchers = get(),
        memberRepository = get(),
        isUserLoggedInUseCase = get(),
        userProfileUseCase = get(),
        translationsHolder = get(),
        getMessagesListUseCase = get(),
        setUserIdUseCase = get(),
        setUserIdsUseCase = get(),
        contentLookupUseCase = get(),
        userLocaleParamsUseCase = get(),
        unreadCountUseCase = get(),
        storeRepository = get(),
        appConfigProvider = get(),
        analyticsService = get(),
        promotionsUseCase = get(),
        recordAnalyticsUseCase = get(),
        appPreferences = get(),
        cartRepository = get(),
        locationRepository = get()
      )
    }
    factory {
      GetMessagesListUseCase(get())
    }

    factory {
      SetUserIdUseCase(get())
    }

    factory {
      SetUserIdsUseCase(get())
    }

    factory {
      RemoteConfigViewModel(get())
    }

    // Both values are passed in by the caller in this order, an m and then the container id, so
    // each navigator is bound to the host that requests it. Being a factory, each request builds a
    // new navigator.
    factory<WebNavigator> { (fragmentManager: m, containerId: Int) ->
      DefaultWebNavigator(fragmentManager, containerId)
    }

    // This is registered under the AuthNavigator type, so callers asking for AuthNavigator get
    // ProfileNavigator. They pass the same two values, in the same order, as for WebNavigator.
    factory<AuthNavigator> { (fragmentManager: m, containerId: Int) ->
      ProfileNavigator(fragmentManager, containerId)
    }
  }
