/*
 * Supplies the StoryDao used to track read stories.
 */
package it.jalvatia.dataaccess.entity.stories

interface StoryDaoFactory {
    val storyDao: StoryDao
}
