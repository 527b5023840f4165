/*
 * Builds the ordered rows of a shopping list screen by merging stored retailer lists, generic
 * items, the user's retailer filters and the list or grid choice. getAll combines four flows and
 * rebuilds the whole page whenever any of them emits; getAllFilteredByFlyerID combines one flyer's
 * data with the layout flow only. Both paths pass each retailer's flyers through
 * addProductsByFlyer, which splits products into valid rows and a shared expired bucket and
 * reports per-flyer totals through callbacks into local accumulators. The page is then assembled
 * in a fixed order: retailer sections, then rows inserted at the top (empty state, or search,
 * totals, filter and switch), then generic items, then expired products.
 */
package it.jalvatia.android.ui.shoppinglist.viewmodel

import it.jalvatia.android.R
import it.jalvatia.android.handler.tagging.FeatureTaggingHandler
import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType
import it.jalvatia.android.ui.shoppinglist.eventbus.ShoppingListRetailersFilterEventBus
import it.jalvatia.android.ui.shoppinglist.eventbus.ShoppingListSwitchEventBus
import it.jalvatia.android.ui.shoppinglist.model.HeaderType
import it.jalvatia.android.ui.shoppinglist.model.ProductValidType
import it.jalvatia.android.ui.shoppinglist.model.RetailerFilterType
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListAddGenericProduct
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListButtonSeeAll
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListEmptyStateGenericProduct
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListEmptyStateProduct
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListFlyerHeader
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListFlyerTotalPrices
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListGenericProduct
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListHeader
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListProduct
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListProductList
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListRetailerFilterType
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListRetailersFilter
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListRetailersFilterAll
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListSearchButton
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListSingleRetailerFilter
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListSwitch
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListTotalPrices
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListType
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetAllListFromRetailerUseCase
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetAllListItemsGenericUseCase
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetItemsListFromFlyerIdUseCase
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetNearestStoreUseCase
import it.jalvatia.android.utils.getDaysUntilExpire
import it.jalvatia.dataaccess.entity.shoppinglist.ShoppingListWithItem
import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem
import it.jalvatia.dataaccess.entity.shoppinglistretailer.RetailerWithShoppingListAndItems
import it.jalvatia.dataaccess.entity.shoppinglistretailer.ShoppingListRetailer
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * The expiry check can be passed in; by default a flyer counts as expired only when
 * getDaysUntilExpire returns a negative number, so a flyer with 0 days left is still valid.
 */
class LocalShoppingListItems(
    private val getAllListFromRetailerUseCase: GetAllListFromRetailerUseCase,
    private val getItemsListFromFlyerIdUseCase: GetItemsListFromFlyerIdUseCase,
    private val getAllListItemsGenericUseCase: GetAllListItemsGenericUseCase,
    private val getNearestStoreUseCase: GetNearestStoreUseCase,
    private val shoppingListRetailersFilterEventBus: ShoppingListRetailersFilterEventBus,
    private val shoppingListSwitchEventBus: ShoppingListSwitchEventBus,
    private val featureTaggingHandler: FeatureTaggingHandler,
    private val checkFlyerIsExpired: (Date) -> Boolean = { flyerEndDate ->
        getDaysUntilExpire(flyerEndDate) < 0
    }
) {

    // Read once on first access and cached for the life of this instance, so later changes to
    // featureTaggingHandler.isEnabled are not seen by addEmptyState or addTotalsAndFilter.
    private val searchEnabled by lazy {
        featureTaggingHandler.isEnabled
    }

    // combine emits nothing until each of the four flows has emitted at least once; after that,
    // every new value from any of them triggers a full rebuild of the page from the latest values
    // of all four.
    suspend fun getAll(): Flow<List<ShoppingListItemViewType>> {
        return combine(
            retailersWithItemsFlow(),
            genericItemsFlow(),
            retailerFiltersFlow(),
            switchFlow()
        ) { itemsFromDatabaseRetailer: List<RetailerWithShoppingListAndItems>,
            itemsFromDatabaseGeneric: List<ShoppingListGenericItem>,
            itemsRetailerFilter: List<ShoppingListRetailerFilterType>,
            shoppingListType: ShoppingListType ->
            val safeList = itemsRetailerFilter.removeUnusedFilters(itemsFromDatabaseRetailer)
            // safeList has had single-retailer filters for retailers no longer in the data
            // removed, so buildItems never enables a section or counts a filter for a retailer
            // that has nothing stored.
            buildItems(itemsFromDatabaseRetailer, itemsFromDatabaseGeneric, safeList, shoppingListType)
        }
    }

    // Shows the page for one flyer only: no retailer filters and no generic items are involved,
    // just the flyer's products and the layout choice.
    fun getAllFilteredByFlyerID(retailerID: Int, flyerID: Int): Flow<List<ShoppingListItemViewType>> {
        return combine(
            flyerItemsFlow(retailerID, flyerID),
            switchFlow()
        ) { itemsFromDatabaseRetailer: List<RetailerWithShoppingListAndItems>,
            shoppingListType: ShoppingListType ->
            buildFlyerItems(flyerID, itemsFromDatabaseRetailer, shoppingListType)
        }
    }

    // Works on a copy, leaving the receiver unchanged. Only SingleRetailer entries can be dropped;
    // the "All" entry and any other type are kept. Example: filters [All, retailer 1, retailer 5]
    // with stored retailers 1 and 2 gives [All, retailer 1].
    private fun List<ShoppingListRetailerFilterType>.removeUnusedFilters(itemsByRetailer: List<RetailerWithShoppingListAndItems>) = this.toMutableList().also { newList ->
        this.forEach {
            if (it.type is RetailerFilterType.SingleRetailer) {
                // Relies on every filter whose type is SingleRetailer being a
                // ShoppingListSingleRetailerFilter; any other class with that type would make this
                // cast throw ClassCastException.
                val singleRetailerFilter = it as ShoppingListSingleRetailerFilter
                if (itemsByRetailer.find { retailerWithShoppingListAndItems ->
                    retailerWithShoppingListAndItems.shoppingListRetailer.retailerId == singleRetailerFilter.shoppingListRetailer.retailerId
                } == null) {
                    // Removing from the copy while iterating the original avoids a
                    // ConcurrentModificationException.
                    newList.remove(it)
                }
            }
        }
    }

    /**
     * Adds each valid flyer's products to inMemoryItems and collects the expired ones into itemsProductExpired
     */
    private suspend fun addProductsByFlyer(
        shoppingListsWithItem: List<ShoppingListWithItem>,
        inMemoryItems: MutableList<ShoppingListItemViewType>,
        itemsProductExpired: MutableList<ShoppingListProduct>,
        retailerId: Int,
        shoppingListType: ShoppingListType,
        hideFlyerHeader: Boolean = false,
        updateCurrency: (String?) -> Unit,
        increaseGenericTotalSaving: (Double) -> Unit,
        increaseGenericTotalListFlyer: (Double) -> Unit
    ) {
        // Shared across all flyers of this call and set from the first item with a non-null
        // symbol, including items of expired flyers, so later flyers report the same currency even
        // if their own items have none.
        var currency: String? = null
        shoppingListsWithItem.forEach { shopping ->
            var totalFlyerList = 0.0
            // Totals are reset for each flyer; page-wide sums are kept by the caller through the
            // increase callbacks.
            var totalFlyerSaving = 0.0
            val shoppingList = shopping.shoppingList
            // Expiry is decided per flyer from its end date, so every product of one flyer gets
            // the same valid or expired tag.
            val isExpired = checkFlyerIsExpired(shoppingList.flyerEndDate)
            val productValidType = if (isExpired) ProductValidType.PRODUCT_EXPIRED else ProductValidType.PRODUCT_VALID
            val list = mutableListOf<ShoppingListProduct>()
            shopping.shoppingListItems.forEach {
                if (currency == null) {
                    currency = it.currencySymbol
                }
                // Products of expired flyers and items with a null or blank currency symbol are
                // still listed but add nothing to the totals.
                if (!isExpired && !it.currencySymbol.isNullOrBlank()) {
                    totalFlyerList += it.calculateTotalPrice()
                    totalFlyerSaving += it.calculateSaving()
                }
                list.add(
                    ShoppingListProduct(
                        it,
                        productValidType,
                        shoppingList.flyerId,
                        retailerId
                    )
                )
            }

            // Valid flyers with at least one product add an optional header and a product list
            // here; expired products go to the caller's shared bucket, which is shown once at the
            // bottom of the page.
            if (productValidType == ProductValidType.PRODUCT_VALID) {
                if (list.isNotEmpty()) {
                    if (!hideFlyerHeader) {
                        // The nearest store is looked up once per valid, non-empty flyer;
                        // getOrNull leaves the store null instead of stopping the build when the
                        // lookup fails.
                        val store = getNearestStoreUseCase(shoppingList.flyerId).getOrNull()
                        inMemoryItems.add(ShoppingListFlyerHeader(shoppingList, store))
                    }

                    inMemoryItems.add(
                        ShoppingListProductList(
                            list,
                            shoppingListType
                        )
                    )
                }
            } else {
                itemsProductExpired.addAll(list)
            }

            // Runs for every flyer, expired ones included; their totals stay 0.0, so
            // addFlyerTotals returns early for them.
            inMemoryItems.addFlyerTotals(
                currency = currency,
                totalFlyerList = totalFlyerList,
                totalFlyerSaving = totalFlyerSaving,
                shoppingListType = shoppingListType,
                updateCurrency = updateCurrency,
                increaseGenericTotalSaving = increaseGenericTotalSaving,
                increaseGenericTotalListFlyer = increaseGenericTotalListFlyer
            )
        }
    }

    private fun ShoppingListType.isList(): Boolean {
        return when (this) {
            ShoppingListType.LIST -> true
            ShoppingListType.GRID -> false
        }
    }

    // Adds a per-flyer totals row in list layout only, but updates the page totals in both
    // layouts. Example: list 12.5, saving 3.0, currency set, LIST adds a row and raises the page
    // sums by 12.5 and 3.0; with GRID only the sums change.
    private fun MutableList<ShoppingListItemViewType>.addFlyerTotals(
        currency: String?,
        totalFlyerList: Double,
        totalFlyerSaving: Double,
        shoppingListType: ShoppingListType,
        updateCurrency: (String?) -> Unit,
        increaseGenericTotalSaving: (Double) -> Unit,
        increaseGenericTotalListFlyer: (Double) -> Unit
    ) {
        // A flyer is skipped when no currency is known or when neither total is positive, so a
        // flyer whose prices sum to zero adds no row and changes no sum.
        if (currency == null || (totalFlyerSaving <= 0.0 && totalFlyerList <= 0.0)) {
            return
        }

        if (shoppingListType.isList()) {
            this.add(
                ShoppingListFlyerTotalPrices(
                    totalFlyerList = totalFlyerList,
                    totalFlyerSaving = totalFlyerSaving,
                    currency = currency
                )
            )
        }

        // The caller's updateCurrency keeps only the first currency it receives, so on a
        // mixed-currency page the first one reported is used for the page totals.
        updateCurrency(currency)
        increaseGenericTotalSaving(totalFlyerSaving)
        increaseGenericTotalListFlyer(totalFlyerList)
    }

    // The empty-state row acts as a marker: once present, addTotalsAndFilter, addSwitch and
    // buildFlyerItems stop adding further header rows.
    private fun MutableList<ShoppingListItemViewType>.hasEmptyStateProducts(): Boolean =
        any { it.itemType == ItemViewType.EMPTY_STATE_PRODUCTS }

    /**
     * Retailer filters chosen by the user, or none if the event bus is unavailable
     */
    private fun retailerFiltersFlow(): Flow<List<ShoppingListRetailerFilterType>> {
        // If reading the event bus property throws, the page falls back to no filters, which makes
        // buildItems take the unfiltered path.
        return try {
            shoppingListRetailersFilterEventBus.shoppingListRetailersFilterFlow
        } catch (th: Throwable) {
            flowOf(emptyList())
        }
    }

    // Only acts on a list that is still empty, inserting the empty-state row at 0 and, if both
    // flags allow, the search button at 1.
    private fun MutableList<ShoppingListItemViewType>.addEmptyState(canShowSearchButton: Boolean) {
        if (isEmpty()) {
            var index = 0
            add(index++, ShoppingListEmptyStateProduct())
            if (canShowSearchButton && searchEnabled) {
                add(index, ShoppingListSearchButton())
            }
        }
    }

    private fun List<ShoppingListGenericItem>.hasNamedGenericItem(): Boolean =
        any { !it.name.isNullOrEmpty() }

    private fun ShoppingListGenericItem.toGenericProduct(): ShoppingListGenericProduct =
        ShoppingListGenericProduct(this)

    // The generic header is always added, even with no generic items; the bin is shown only when
    // items exist, and sharing only when at least one has a non-empty name. The add-generic button
    // always closes the section.
    private fun MutableList<ShoppingListItemViewType>.addGenericSection(
        genericItems: List<ShoppingListGenericItem>
    ) {
        val section = mutableListOf<ShoppingListItemViewType>()
        section.add(
            ShoppingListHeader(
                headerType = HeaderType.Generics(
                    label = R.string.label_generic_items,
                    showBin = genericItems.isNotEmpty(),
                    canShare = genericItems.hasNamedGenericItem()
                )
            )
        )
        if (genericItems.isNotEmpty()) {
            section.addAll(genericItems.map { it.toGenericProduct() })
        } else {
            // With no generic items, a placeholder row stands in their place between the header
            // and the add button.
            section.add(ShoppingListEmptyStateGenericProduct())
        }
        addAll(section)
        add(ShoppingListAddGenericProduct())
    }

    // Adds nothing when no product is expired; otherwise a header, removable only in list layout,
    // followed by all expired products from every retailer in one list.
    private fun MutableList<ShoppingListItemViewType>.addExpiredSection(
        itemsProductExpired: List<ShoppingListProduct>,
        shoppingListType: ShoppingListType
    ) {
        if (itemsProductExpired.isNotEmpty()) {
            add(
                ShoppingListHeader(
                    headerType = HeaderType.ProductsExpired(
                        label = R.string.shoppinglist_item_expired,
                        canRemove = shoppingListType.isList()
                    )
                )
            )
            add(ShoppingListProductList(itemsProductExpired, shoppingListType))
        }
    }

    // Inserts rows at the top of the page, ahead of the retailer sections, in the order search,
    // totals, retailer filter, switch. Example: search enabled, positive list total and two single
    // retailers give search at 0, totals at 1, filter at 2, switch at 3.
    private fun MutableList<ShoppingListItemViewType>.addTotalsAndFilter(
        genericTotalSaving: Double,
        genericTotalList: Double,
        retailers: List<ShoppingListRetailerFilterType>,
        shoppingListType: ShoppingListType,
        currency: String?
    ) {
        // With the empty state shown, none of these rows are added, so an empty page has no switch
        // or filter.
        if (hasEmptyStateProducts()) {
            return
        }

        var index = 0
        if (searchEnabled) {
            add(index++, ShoppingListSearchButton())
        }

        // The totals row needs a positive list total and a known currency; a positive saving on
        // its own is not enough.
        if (genericTotalList > 0 && currency != null) {
            add(
                index++,
                ShoppingListTotalPrices(
                    totalSaving = genericTotalSaving,
                    totalList = genericTotalList,
                    currency = currency
                )
            )
        }

        // index has been advanced past whichever rows were added, so the filter and switch follow
        // them directly.
        addRetailersFilter(index, retailers, shoppingListType)
    }

    // Checks for the empty state itself, so a switch is never added to an empty page whoever calls
    // it.
    private fun MutableList<ShoppingListItemViewType>.addSwitch(index: Int, shoppingListType: ShoppingListType) {
        if (!hasEmptyStateProducts()) {
            add(index, ShoppingListSwitch(shoppingListType))
        }
    }

    // position is advanced only when the filter row is added, so the switch takes the filter's
    // place when there is no filter.
    private fun MutableList<ShoppingListItemViewType>.addRetailersFilter(
        index: Int,
        retailersForFilter: List<ShoppingListRetailerFilterType>,
        shoppingListType: ShoppingListType
    ) {
        var position = index
        if (retailersForFilter.hasMultipleSingleRetailers()) {
            add(position++, ShoppingListRetailersFilter(retailersForFilter))
        }
        addSwitch(position, shoppingListType)
    }

    // The "All" entry does not count, so a page with a single retailer shows no filter row.
    private fun List<ShoppingListRetailerFilterType>.hasMultipleSingleRetailers(): Boolean =
        filter { it.type is RetailerFilterType.SingleRetailer }.size > 1

    /**
     * Uses the retailer filters only when at least one of them is enabled
     */
    private suspend fun buildItems(
        itemsFromDatabaseRetailer: List<RetailerWithShoppingListAndItems>,
        itemsFromDatabaseGeneric: List<ShoppingListGenericItem>,
        retailersValid: List<ShoppingListRetailerFilterType>,
        shoppingListType: ShoppingListType
    ): List<ShoppingListItemViewType> {
        // An empty filter list and a list where every filter is disabled both take the unfiltered
        // path, which builds its own filter list from the retailers that produced rows.
        return if (retailersValid.isNotEmpty() && retailersValid.any { it.shoppingListFilterEnabled }) {
            buildFilteredItems(itemsFromDatabaseRetailer, itemsFromDatabaseGeneric, retailersValid, shoppingListType)
        } else {
            buildUnfilteredItems(itemsFromDatabaseRetailer, itemsFromDatabaseGeneric, shoppingListType)
        }
    }

    private suspend fun buildFilteredItems(
        itemsFromDatabaseRetailer: List<RetailerWithShoppingListAndItems>,
        itemsFromDatabaseGeneric: List<ShoppingListGenericItem>,
        retailersValid: List<ShoppingListRetailerFilterType>,
        shoppingListType: ShoppingListType
    ): List<ShoppingListItemViewType> {
        val pageList = mutableListOf<ShoppingListItemViewType>()
        val itemsProductExpired = mutableListOf<ShoppingListProduct>()
        var genericTotalSaving = 0.0
        var genericTotalList = 0.0
        var currency: String? = null

        // Only enabled filters pick which retailer sections appear, but the filter row later gets
        // the full retailersValid list, so disabled choices stay visible.
        val retailerFiltersForTotals = retailersValid
            .filter { it.shoppingListFilterEnabled }
        val singleRetailersFilter = retailerFiltersForTotals.filterIsInstance<ShoppingListSingleRetailerFilter>()

        // Sections follow the order of the filters, not the order of the stored retailers.
        singleRetailersFilter.forEach {
            val retailerWithShoppingList = itemsFromDatabaseRetailer.find { retailer ->
                retailer.shoppingListRetailer.retailerId == it.shoppingListRetailer.retailerId
            }

            // A filter whose retailer has no stored data is skipped; removeUnusedFilters normally
            // drops such filters already.
            if (retailerWithShoppingList == null) {
                return@forEach
            }

            val shoppingListRetailer = retailerWithShoppingList.shoppingListRetailer
            val shoppingListsWithItem = retailerWithShoppingList.shoppingListsWithItem
            if (shoppingListsWithItem.isEmpty()) {
                return@forEach
            }

            val list = mutableListOf<ShoppingListItemViewType>()
            val retailerId = shoppingListRetailer.retailerId

            addProductsByFlyer(
                shoppingListsWithItem,
                list,
                itemsProductExpired,
                retailerId,
                shoppingListType,
                updateCurrency = { productCurrency -> if(currency == null) currency = productCurrency },
                increaseGenericTotalSaving = { saving -> genericTotalSaving += saving },
                increaseGenericTotalListFlyer = { total -> genericTotalList += total }
            )

            // A retailer gets a header only if it produced rows; a retailer whose flyers are all
            // expired has no section, and its products appear only in the expired section.
            if (list.isNotEmpty()) {
                val canRemove = shoppingListType.isList()
                // Sharing is offered only in list layout and only when one of the retailer's
                // products has a non-empty name.
                val canShare = canRemove && list.hasNamedProduct()
                list.add(
                    0,
                    ShoppingListHeader(
                        headerType = HeaderType.Retailer(
                            shoppingListRetailer = shoppingListRetailer,
                            canRemove = canRemove,
                            canShare = canShare
                        )
                    )
                )

                pageList.addAll(list)
            }
        }

        // The empty state is added only when no enabled retailer produced any rows; it then makes
        // addTotalsAndFilter add nothing.
        pageList.addEmptyState(canShowSearchButton = true)

        pageList.addTotalsAndFilter(
            genericTotalSaving = genericTotalSaving,
            genericTotalList = genericTotalList,
            retailers = retailersValid.toList(),
            shoppingListType = shoppingListType,
            currency = currency
        )
        // The generic and expired sections come after all rows added above, so they always sit
        // below the retailer sections.
        pageList.addGenericSection(itemsFromDatabaseGeneric)
        pageList.addExpiredSection(itemsProductExpired, shoppingListType)

        return pageList
    }

    // Same layout as buildFilteredItems, but every stored retailer with flyers is shown, in stored
    // order.
    private suspend fun buildUnfilteredItems(
        itemsFromDatabaseRetailer: List<RetailerWithShoppingListAndItems>,
        itemsFromDatabaseGeneric: List<ShoppingListGenericItem>,
        shoppingListType: ShoppingListType
    ): List<ShoppingListItemViewType> {
        val pageList = mutableListOf<ShoppingListItemViewType>()
        // Collects only retailers that produced visible rows, so the filter row offers only
        // retailers that have a section on the page.
        val retailers = mutableListOf<ShoppingListRetailer>()
        val itemsProductExpired = mutableListOf<ShoppingListProduct>()
        var genericTotalSaving = 0.0
        var genericTotalList = 0.0
        var currency: String? = null

        run {
            itemsFromDatabaseRetailer.forEach {
                val shoppingListRetailer = it.shoppingListRetailer
                val shoppingListsWithItem = it.shoppingListsWithItem
                // A retailer with no shopping lists is skipped and so is never offered as a
                // filter.
                if (shoppingListsWithItem.isEmpty()) {
                    return@forEach
                }

                val list = mutableListOf<ShoppingListItemViewType>()
                val retailerId = shoppingListRetailer.retailerId

                addProductsByFlyer(
                    shoppingListsWithItem,
                    list,
                    itemsProductExpired,
                    retailerId,
                    shoppingListType,
                    updateCurrency = { productCurrency -> if(currency == null) currency = productCurrency},
                    increaseGenericTotalSaving = { saving -> genericTotalSaving += saving },
                    increaseGenericTotalListFlyer = { total -> genericTotalList += total }
                )

                if (list.isNotEmpty()) {
                    retailers.add(shoppingListRetailer)
                    val canRemove = shoppingListType.isList()
                    list.add(
                        0,
                        ShoppingListHeader(
                            headerType = HeaderType.Retailer(
                                shoppingListRetailer = shoppingListRetailer,
                                canRemove = canRemove,
                                canShare = canRemove && list.hasNamedProduct()
                            )
                        )
                    )

                    pageList.addAll(list)
                }
            }
        }

        pageList.addEmptyState(canShowSearchButton = true)

        // The filter list is rebuilt here as "All" plus one entry per shown retailer, so the
        // filter row appears only when at least two retailers have sections.
        pageList.addTotalsAndFilter(
            genericTotalSaving = genericTotalSaving,
            genericTotalList = genericTotalList,
            retailers = retailerFilters(retailers),
            shoppingListType = shoppingListType,
            currency = currency
        )
        pageList.addGenericSection(itemsFromDatabaseGeneric)
        pageList.addExpiredSection(itemsProductExpired, shoppingListType)

        return pageList
    }

    // Looks only inside product lists, so headers, totals rows and other rows never count as named
    // products.
    private fun List<ShoppingListItemViewType>.hasNamedProduct(): Boolean =
        filterIsInstance<ShoppingListProductList>()
            .any { productList ->
                productList.items.any { !it.shoppingListItem.name.isNullOrEmpty() }
            }

    // Builds the page for one flyer: a switch, a flyer header and the flyer's rows, then a see-all
    // button, or only an empty-state row without a search button.
    private suspend fun buildFlyerItems(
        flyerID: Int,
        itemsFromDatabaseRetailer: List<RetailerWithShoppingListAndItems>,
        shoppingListType: ShoppingListType
    ): List<ShoppingListItemViewType> {
        val pageList = mutableListOf<ShoppingListItemViewType>()
        val flyerItems = mutableListOf<ShoppingListItemViewType>()
        val itemsProductExpired = mutableListOf<ShoppingListProduct>()
        var currency: String? = null
        var genericTotalSaving = 0.0
        var genericTotalList = 0.0

        // Only the first retailer returned is used; no data, or a retailer with no shopping lists,
        // gives the empty state.
        val retailerWithShoppingList = itemsFromDatabaseRetailer.firstOrNull()
        if (retailerWithShoppingList == null) {
            pageList.addEmptyState(canShowSearchButton = false)
            return pageList
        }

        val shoppingListRetailer = retailerWithShoppingList.shoppingListRetailer
        val shoppingListsWithItem = retailerWithShoppingList.shoppingListsWithItem
        if (shoppingListsWithItem.isEmpty()) {
            pageList.addEmptyState(canShowSearchButton = false)
            return pageList
        }

        val retailerId = shoppingListRetailer.retailerId

        // Flyer headers are hidden because the ViewerFlyer header added below takes their place;
        // the three callbacks are passed by position after hideFlyerHeader.
        addProductsByFlyer(
            shoppingListsWithItem,
            flyerItems,
            itemsProductExpired,
            retailerId,
            shoppingListType,
            hideFlyerHeader = true,
            { productCurrency -> if(currency == null) currency = productCurrency},
            { saving -> genericTotalSaving += saving },
            { total -> genericTotalList += total }
        )

        // flyerItems stays empty when every flyer is expired or has no items, and then only the
        // empty state is shown; the expired bucket is not added to this page.
        if (flyerItems.isEmpty()) {
            pageList.addEmptyState(canShowSearchButton = false)
        }

        if (pageList.hasEmptyStateProducts()) {
            return pageList
        }

        val canRemove = shoppingListType.isList()
        // The switch goes at 0 and the header at 1, so both sit above the product rows and any
        // per-flyer totals row.
        flyerItems.add(0, ShoppingListSwitch(shoppingListType))
        flyerItems.add(
            1,
            ShoppingListHeader(
                headerType = HeaderType.ViewerFlyer(
                    label = R.string.shoppinglist_label_header_from_viewer,
                    canRemove = canRemove,
                    canShare = canRemove && flyerItems.hasNamedProduct(),
                    flyerID = flyerID,
                    shoppingListRetailer = shoppingListRetailer
                )
            )
        )
        pageList.addAll(flyerItems)
        if (pageList.isNotEmpty()) {
            pageList.add(ShoppingListButtonSeeAll())
        }

        pageList.addEmptyState(canShowSearchButton = false)

        return pageList
    }

    // Emits the stored generic items; its emissions also rebuild the page through getAll.
    private fun genericItemsFlow(): Flow<List<ShoppingListGenericItem>> =
        getAllListItemsGenericUseCase.invoke()

    /**
     * The "All" filter followed by one filter per retailer, or none if there are no retailers
     */
    private fun retailerFilters(retailers: List<ShoppingListRetailer>): List<ShoppingListRetailerFilterType> {
        // With no retailers no filter list is built, so hasMultipleSingleRetailers is false and no
        // filter row appears.
        if (retailers.isEmpty()) {
            return listOf()
        }

        val list = mutableListOf<ShoppingListRetailerFilterType>()
        list.add(ShoppingListRetailersFilterAll())
        retailers.map { ShoppingListSingleRetailerFilter(it) }
            .forEach { list.add(it) }

        return list
    }

    /**
     * List or grid layout chosen by the user, LIST if the event bus is unavailable
     */
    private fun switchFlow(): Flow<ShoppingListType> {
        // If reading the event bus property throws, the page stays in list layout.
        return try {
            shoppingListSwitchEventBus.shoppingListSwitchFlow
        } catch (th: Throwable) {
            flowOf(ShoppingListType.LIST)
        }
    }

    // Emits every stored retailer with its shopping lists and items, and drives the rebuilds in
    // getAll.
    private fun retailersWithItemsFlow(): Flow<List<RetailerWithShoppingListAndItems>> {
        return getAllListFromRetailerUseCase.invoke()
    }

    // Supplies only the data for the given retailer and flyer, of which buildFlyerItems uses the
    // first entry.
    private fun flyerItemsFlow(retailerID: Int, flyerID: Int): Flow<List<RetailerWithShoppingListAndItems>> {
        return getItemsListFromFlyerIdUseCase.invoke(retailerID, flyerID)
    }
}
