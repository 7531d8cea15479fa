/*
 * Fetches the status of the sub-squad for squadUrn and caches it as the single local sub-squad
 * record. The reply is mapped with TrackItemMapper, but the cache is read and written with
 * TrackMapper. Saving also stores the group name, the promotion timer and the group URN through
 * UserRepositoryImpl.
 */
package app.repository

import app.loyalty.model.SubSquad
import app.mapper.TrackItemMapper
import app.mapper.TrackMapper
import app.squad.dto.SubSquadsStatusDto
import kotlinx.coroutines.Deferred

class GetSubSquadResource(private val userRepositoryImpl: UserRepositoryImpl, private val force: Boolean, private val squadUrn:String):app.payment.resource.NetworkBoundResource<SubSquad,SubSquadsStatusDto>()
{
    override fun createCall(): Deferred<SubSquadsStatusDto> {
        return userRepositoryImpl.userDatasource.getSubSquad(squadUrn)
    }

    override suspend fun loadFromDb(): SubSquad? {
        return TrackMapper.toDomainFromRecord(userRepositoryImpl.subsquadDao.get())
    }

    override fun processResponse(response: SubSquadsStatusDto): SubSquad
    {
        return TrackItemMapper.toDomain(response)
    }

    override suspend fun saveCallResult(item: SubSquad) {
        // The group name is saved only when it is non-null. The timer is saved only when both
        // promotionTimeStart and promotionTimeEnd are non-null, so a half-set promotion leaves the
        // stored timer as it was.
        item?.groupName?.let { userRepositoryImpl.saveGroupName(it) };item?.promotionTimeStart?.let { start -> item.promotionTimeEnd?.let { end -> userRepositoryImpl.saveGroupTimer(start,end) } }
        userRepositoryImpl.saveSquadUrn(item?.groupUrn)
        // Mapping before deleteAll means that if toApi returns null, the !! throws while the old
        // record is still in place.
        val record = TrackMapper.toApi(item)!!
        userRepositoryImpl.subsquadDao.deleteAll()
        userRepositoryImpl.subsquadDao.upsert(record)
    }

    override fun shouldFetch(data: SubSquad?): Boolean = data==null || force
}
