/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalvevel.aktif_musteri_callerid.interceptor;

public class AuthorizationInterceptor {
}
