// Stand-in for Firebase Auth: the result of a sign-up or sign-in (the app reads nothing from it).
package com.google.firebase.auth;

public class AuthResult {
}
