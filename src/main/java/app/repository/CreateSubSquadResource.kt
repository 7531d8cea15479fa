/*
 * Creates a sub-squad on the server and caches it as the single locally stored sub-squad record.
 * It does this through the hooks it supplies to NetworkBoundResource: createCall sends the group
 * name to squadUrn, processResponse maps the reply to a SubSquad, saveCallResult stores it, and
 * loadFromDb reads it back.
 */
package app.repository

import app.loyalty.model.SubSquad
import app.mapper.TrackMapper
import app.squad.dto.CreateSubSquadDto
import app.squad.dto.CreateSubSquadResponseDto
import kotlinx.coroutines.Deferred

class CreateSubSquadResource(private val userRepositoryImpl: UserRepositoryImpl, private val force: Boolean, private val squadUrn:String, private val groupName:String):app.payment.resource.NetworkBoundResource<SubSquad,CreateSubSquadResponseDto>()
{
    override fun createCall(): Deferred<CreateSubSquadResponseDto> {
        return userRepositoryImpl.userDatasource.createSubSquad(squadUrn,CreateSubSquadDto(null,groupName))
    }

    override suspend fun loadFromDb(): SubSquad? {
        return TrackMapper.toDomainFromRecord(userRepositoryImpl.subsquadDao.get())
    }

    override fun processResponse(response: CreateSubSquadResponseDto): SubSquad
    {
        return TrackMapper.toDomain(response)
    }

    override suspend fun saveCallResult(item: SubSquad) {
        userRepositoryImpl.saveSquadUrn(item?.groupUrn)
        // Clearing the table first leaves the new record as the only row, which is the one
        // subsquadDao.get() returns.
        userRepositoryImpl.subsquadDao.deleteAll()
        userRepositoryImpl.subsquadDao.upsert(TrackMapper.toApi(item)!!)
    }

    /**
     * True when no sub-squad is cached or force is set.
     */
    override fun shouldFetch(data: SubSquad?): Boolean = data==null || force
}
