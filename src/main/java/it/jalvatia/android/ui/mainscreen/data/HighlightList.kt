/*
 * Keeps every added resource in per-type buckets and exposes, as its own contents, whatever the
 * subclass's merge builds from those buckets. Each add or policy change regroups and rebuilds the
 * whole list, so the visible order comes from merge, not from insertion order.
 */
package it.jalvatia.android.ui.mainscreen.data

import it.jalvatia.android.data.model.interfaces.IGenericResource

abstract class HighlightList(
		advertisePolicy: AdvertisePolicy?
) : ArrayList<IGenericResource>() {

	var advertisePolicy: AdvertisePolicy? = advertisePolicy
		set(value) {
			// Assigning a policy re-merges the stored buckets at once; the constructor's initial
			// value skips the setter and builds nothing.
			field = value
			rebuild(resourcesByType)
		}

	private val resourcesByType: MutableMap<Int, MutableList<IGenericResource>> = mutableMapOf()

	// resource types 22 and 24 are grouped together under 22
	private fun resourceTypeKey(resource: IGenericResource): Int =
		when (resource.resourceType) {
			22, 24 -> 22
			else -> resource.resourceType
		}

	abstract fun merge(map: Map<Int, List<IGenericResource>>): List<IGenericResource>

	private fun rebuild(resourcesByType: Map<Int, List<IGenericResource>>) {
		val merged = merge(resourcesByType)
		// The super calls keep the buckets intact and stop addAll from recursing back into
		// bucketing.
		super.clear()
		super.addAll(merged)
	}

	override fun addAll(elements: Collection<IGenericResource>): Boolean {
		val byType = elements.groupBy { resourceTypeKey(it) }
		byType.forEach { (type, items) ->
			resourcesByType.getOrPut(type) { mutableListOf() }.addAll(items)
		}
		rebuild(resourcesByType)
		// Reports true even for an empty collection.
		return true
	}

	override fun clear() {
		super.clear()
		resourcesByType.clear()
	}

	override fun contains(element: IGenericResource): Boolean = super.contains(element)

	override fun indexOf(element: IGenericResource): Int = super.indexOf(element)

	override fun lastIndexOf(element: IGenericResource): Int = super.lastIndexOf(element)

	/**
	 * Removal touches only the merged view, so the next rebuild brings back items still held in
	 * the buckets.
	 */
	override fun remove(element: IGenericResource): Boolean = super.remove(element)

	override fun add(element: IGenericResource): Boolean = addAll(listOf(element))

	override fun add(index: Int, element: IGenericResource) {
		throw UnsupportedOperationException()
	}

	override fun addAll(index: Int, elements: Collection<IGenericResource>): Boolean {
		throw UnsupportedOperationException()
	}

	override fun removeAt(index: Int): IGenericResource = super.removeAt(index)

	override val size: Int
		get() {
			return super.size
		}

}
