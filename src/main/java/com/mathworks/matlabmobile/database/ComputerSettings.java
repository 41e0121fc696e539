/*
 * Holds one saved connection (host, password, port and display name) as a row of the "connection"
 * table and exposes it through ConnectionInfo. equals, hashCode and isSameConnectionAs all use the
 * same five values, including the generated id. The endpoint URL and the display name are built
 * from the stored fields, and loading the class appends values to MatlabDatabase.ids.
 */
package com.mathworks.matlabmobile.database;

import android.content.Context;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.ui.ConnectionInfo;
import app.ui.MatlabDatabase;

@DatabaseTable(tableName = "connection")
public class ComputerSettings implements ConnectionInfo {

	public static final String TAG = "COMPUTER_SETTINGS";

	static {
		//  ids alternate between 101 + i for even i and 69 + i for odd i
		for (int i = 0; i < 10; ++i) {
			// Runs once per class load and adds ten values: i from 0 to 9 gives 101, 70, 103, 72
			// and so on.
			MatlabDatabase.ids.add((i % 2 == 0 ? 101 : 69) + i);
		}
	}


	@DatabaseField(generatedId=true)
	long _id;

	@DatabaseField
	String computer;

	@DatabaseField
	String password;

	@DatabaseField
	String port;

	@DatabaseField
	String name;

	/**
	 * No-arg constructor that ORMLite uses when reading rows.
	 */
	protected ComputerSettings() {}


	public ComputerSettings(String hostname, String pass, String portName, String connectionName) {
		computer = hostname;
		password = pass;
		port = portName;
		name = connectionName;
	}

	@Override
	public boolean equals(Object other) {
		if(this == other) {
			return true;
		} else if(!(other instanceof ComputerSettings)) {
			return false;
		}

		ComputerSettings set = (ComputerSettings) other;
		// Because _id is compared, an unsaved copy with id 0 never equals the stored row that has
		// the same host, password, port and name.
		return  (computer == null ? set.getComputer() == null : computer.equals(set.getComputer())) &&
				(password == null ? set.getPassword() == null : password.equals(set.getPassword())) &&
				(port == null ? set.getPort() == null : port.equals(set.getPort())) &&
				(name == null ? set.getName() == null : name.equals(set.getName())) &&
				(_id == set.getId());
	}

	@Override
	public int hashCode() {
		int computerHash = computer == null ? 0 : computer.hashCode();
		int passwordHash = password == null ? 0 : password.hashCode();
		int portHash = port == null ? 0 : port.hashCode();
		int nameHash = name == null ? 0 : name.hashCode();
		long idHash = _id;
		// Hash seeded with 17 and a multiplier of 31; the long id is folded into an int by XORing
		// its high and low 32 bits, so the upper half also contributes.
		return ((((17 * 31 + computerHash) * 31 + passwordHash) * 31 + portHash) * 31 + nameHash) * 31 +
			   (int)(idHash ^ (idHash >>> 32));
	}

	@Override
	public long getId() {
		return _id;
	}

	@Override
	public boolean isSameConnectionAs(ConnectionInfo conn) {
		if(this == conn) {
			return true;
		} else if(!(conn instanceof ComputerSettings)) {
			return false;
		}

		ComputerSettings set = (ComputerSettings) conn;
		// Same test as equals, so two settings are the same connection exactly when they are
		// equal.
		return  (computer == null ? set.getComputer() == null : computer.equals(set.getComputer())) &&
				(password == null ? set.getPassword() == null : password.equals(set.getPassword())) &&
				(port == null ? set.getPort() == null : port.equals(set.getPort())) &&
				(name == null ? set.getName() == null : name.equals(set.getName())) &&
				(_id == set.getId());
	}

	public String getComputer() {
		return computer;
	}

	public void setComputer(String comp) {
		computer = comp;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String pass) {
		password = pass;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String p) {
		port = p;
	}

	public String getName() {
		return name;
	}

	public void setName(String connectionName) {
		name = connectionName;
	}

	public static final String PROTOCOL = "https://";

	@Override
	public String getMoshEndpoint() {
		return PROTOCOL + computer + ":" + port + "/messageservice/json/pairingkey/secure";
	}

	@Override
	public String getOverlayDisplayName(Context context) {
		// A null, empty or whitespace-only name falls back to the host; the context argument is
		// not read.
		return  (name == null || name.trim().isEmpty()) ? computer : name;
	}

}
