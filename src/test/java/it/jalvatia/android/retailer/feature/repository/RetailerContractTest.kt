/*
 * Checks that RetailerModule hands out one app-wide retailer repository, and that the contract
 * built on it reads the repository's current map, so set and reset show at once through the
 * contract.
 */
package it.jalvatia.android.retailer.feature.repository

import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.di.RetailerModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class RetailerContractTest {

    private val module = RetailerModule()

    @After
    fun tearDown() {
        // Every call to the module returns the same repository, so clearing it keeps this retailer
        // out of later tests.
        module.provideRetailerRepository().resetRetailers()
    }

    @Test
    fun contractReadsTheAppWideRepository() {
        val repository = module.provideRetailerRepository()
        val contract = module.provideRetailerContract(repository)
        val retailer = Retailer(12, "Mercato Verde", "mercato-verde", 1, null, "mercato-verde")

        repository.setRetailers(hashMapOf(12 to retailer))

        assertSame(repository, module.provideRetailerRepository())
        assertEquals(retailer, contract.getRetailerById(12))
        // The retailer was built with null as its fifth argument, yet its url reads as an empty
        // string.
        assertEquals("", contract.getRetailerById(12)?.url)
        assertNull(contract.getRetailerById(13))

        repository.resetRetailers()
        assertNull(contract.getRetailerById(12))
    }
}
