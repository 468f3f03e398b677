// Stand-in for Firebase's DatabaseReference (firebase-database is not served here); TempDeliveryActivity only declares one.
package com.google.firebase.database;

public class DatabaseReference {
}
