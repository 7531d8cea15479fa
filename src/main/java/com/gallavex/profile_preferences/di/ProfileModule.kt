/*
 * Registers with Koin how the profile, sign-in, sign-up, account verification, preferences,
 * messages and navigation objects are built. Every binding is a factory, so each injection builds
 * a fresh instance and this module keeps no shared state of its own. Each get() call resolves its
 * argument by the declared parameter type from the bindings loaded alongside this module, and a
 * missing binding only surfaces when the factory runs. Some view models are registered under
 * string qualifiers and must be requested with the same named() value. The preferences view model
 * and both navigators also take values the caller supplies at injection time.
 */
package com.gallavex.profile_preferences.di

import androidx.fragment.app.FragmentManager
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
import com.gallavex.subway.ProfileNavigator
import com.gallavex.profile_preferences.preferences.PreferencesViewModel
import com.gallavex.profile_preferences.domain.SetupRepositoryHolder
import com.gallavex.profile_preferences.domain.UpdateMemberUseCase
import com.gallavex.profile_preferences.domain.UserRepositoryHolder
import com.gallavex.profile_preferences.contact.ProfileViewModel
import com.gallavex.profile_preferences.registration.ValidateAndRegisterUserUseCase
import com.gallavex.profile_preferences.errorkeys.RegisterViewModel
import com.gallavex.profile_preferences.signup.SignUpViewModel
import com.gallavex.profile_preferences.usecases.ActivationUseCase
import com.gallavex.profile_preferences.usecases.ResendCodeUseCase
import com.gallavex.profile_preferences.usecases.VerificationUseCase
import com.gallavex.profile_preferences.verify_account.presentation.VerifyAccountViewModel
import com.gallavex.profile_preferences.bindings.ProfileNavigator as DefaultWebNavigator
import com.gallavex.subway.RemoteConfigViewModel
import com.gallavex.subway.navigation.auth.AuthNavigator
import com.gallavex.subway.navigation.webpage.WebNavigator
import org.koin.core.qualifier.named
import org.koin.dsl.module

val profileModule =
  module {
    // The send_email qualifier means a lookup by type alone will not find this view model, so
    // callers must pass named("send_email").
    factory(named("send_email")) {
      SendToEmailViewModel(
        dispatchers = get(),
        forgotPasswordUseCase = get(),
        getCountryLanguageUseCase = get(),
        translationsHolder = get(),
        analyticsRepository = get()
      )
    }
    // get() without a qualifier matches only an unqualified binding of the requested type, so the
    // single dependency here must be registered without a name.
    factory {
      ForgotPasswordUseCase(get())
    }
    // The sign_in qualifier makes a plain type lookup miss this view model, so requests must pass
    // named("sign_in").
    factory(named("sign_in")) {
      LoginViewModel(
        dispatchers = get(),
        logonUseCase = get(),
        translationsHolder = get(),
        makeLoginAttemptUseCase = get(),
        clearLoginAttemptsUseCase = get(),
        analyticsRepository = get()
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
    factory(named("sign_up")) {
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
    // Unlike the other screen view models above it, RegisterViewModel has no qualifier, so it is
    // injected by type alone.
    factory {
      RegisterViewModel(
        dispatchers = get(),
        countriesRepository = get(),
        validateAndRegisterUserUseCase = get(),
        sharedPreferencesUtils = get(),
        urlsRepository = get(),
        recordAnalyticsUseCase = get(),
        remoteConfigUseCase = get()
      )
    }
    factory {
      // The three positional get() calls are each typed by the constructor parameter at that
      // position, so every argument is resolved separately by its own type.
      ValidateAndRegisterUserUseCase(get(), get(), get())
    }
    // The send_code qualifier builds VerifyAccountViewModel, so a request must use
    // named("send_code") rather than a name matching the class.
    factory(named("send_code")) {
      VerifyAccountViewModel(
        dispatchers = get(),
        activationUseCase = get(),
        saveLoginDetails = get(),
        translationsHolder = get(),
        verificationUseCase = get(),
        resendCodeUseCase = get(),
        analyticsRepository = get(),
        persistentDynamicLinkHistory = get()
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
    // The parameters are destructured by position, so the caller must supply parametersOf(data,
    // isProfileScreen, authToken) in exactly that order. For example, parametersOf(null, true,
    // null) gives registrationInput null, firstTime true and sourceScreen null. Only the first and
    // third values may be null.
    factory(named("preferences")) { (data: RegistrationDTO?, isProfileScreen: Boolean, authToken: String?) ->
      PreferencesViewModel(
        dispatchers = get(),
        registrationRepository = get(),
        countryLanguageUseCase = get(),
        countryEntityUseCase = get(),
        translationsHolder = get(),
        updateMemberUseCase = get(),
        tokenUseCase = get(),
        memberRepository = get(),
        logoutUseCase = get(),
        countriesRepository = get(),
        analyticsRepository = get(),
        urlsRepository = get(),
        registrationInput = data,
        firstTime = isProfileScreen,
        sourceScreen = authToken
      )
    }
    // CongratsViewModel has no dependencies, but a factory still builds a new instance on every
    // request under the congrats qualifier.
    factory(named("congrats")) {
      CongratsViewModel()
    }
    // Each of the nineteen arguments is resolved independently, so whether this view model shares
    // an object with MessagesViewModel depends on how that type is bound, not on this factory.
    factory {
      ProfileViewModel(
        dispatchers = get(),
        updateMemberUseCase = get(),
        translationsHolder = get(),
        isUserLoggedInUseCase = get(),
        saveLoginDetails = get(),
        memberRepository = get(),
        getTranslationsLocalyUseCase = get(),
        getCountryLanguageUseCase = get(),
        countriesRepository = get(),
        unreadCountUseCase = get(),
        setupRepository = get(),
        appConfigUseCase = get(),
        promotionsUseCase = get(),
        recordAnalyticsUseCase = get(),
        analyticsRepository = get(),
        urlsRepository = get(),
        userRepository = get(),
        orderRepository = get(),
        locationsRepository = get()
      )
    }
    // As factories, both holders are rebuilt on each injection, each wrapping whatever get()
    // returns at that moment.
    factory {
      UserRepositoryHolder(get())
    }

    factory {
      SetupRepositoryHolder(get())
    }
    factory {
      // UpdateMemberUseCase gets two arguments, each resolved by the type of its constructor
      // parameter.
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
    // MessagesViewModel is unqualified and resolves its nineteen arguments the same way
    // ProfileViewModel does.
    factory {
      MessagesViewModel(
        dispatchers = get(),
        memberRepository = get(),
        isUserLoggedInUseCase = get(),
        saveLoginDetails = get(),
        translationsHolder = get(),
        getMessagesListUseCase = get(),
        deleteMessageUseCase = get(),
        markReadUseCase = get(),
        getTranslationsLocalyUseCase = get(),
        getCountryLanguageUseCase = get(),
        unreadCountUseCase = get(),
        setupRepository = get(),
        appConfigUseCase = get(),
        analyticsRepository = get(),
        promotionsUseCase = get(),
        recordAnalyticsUseCase = get(),
        userRepository = get(),
        orderRepository = get(),
        locationsRepository = get()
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

    // RemoteConfigViewModel is unqualified, so it is resolved by type alone, and each request
    // builds a new instance.
    factory {
      RemoteConfigViewModel(get())
    }

    // Both values are passed in by the caller in this order, a FragmentManager and then the container id, so
    // each navigator is bound to the host that requests it. Being a factory, each request builds a
    // new navigator.
    factory<WebNavigator> { (fragmentManager: FragmentManager, containerId: Int) ->
      DefaultWebNavigator(fragmentManager, containerId)
    }

    // AuthNavigator resolves to the ProfileNavigator imported from the subway package, which is a
    // different class from the aliased DefaultWebNavigator used for WebNavigator. It takes the
    // same two parameters in the same order.
    factory<AuthNavigator> { (fragmentManager: FragmentManager, containerId: Int) ->
      ProfileNavigator(fragmentManager, containerId)
    }
  }
