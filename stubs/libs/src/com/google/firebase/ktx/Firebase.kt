// Stand-in for Firebase common-ktx, which is not served usably here: the Firebase entry object.
package com.google.firebase.ktx

object Firebase
