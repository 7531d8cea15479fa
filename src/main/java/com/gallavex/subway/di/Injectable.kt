/*
 * Declares an empty marker interface, so implementing it requires no members.
 */
package com.gallavex.subway.di

interface Injectable
