package cn.dorsaria.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AccountJobsTest extends JobTest {
	@Test
	public void registerSavesTheSessionAndReturnsToTheWelcomeScreen() {
		String name = register(R.id.radioMale, "小明");
		assertEquals(name, app().getUserInfoMy().getUserName());
	}
}
